/*
 * Carries no data, so its type alone is the signal.
 */
package com.evvavio.app.ui.entities.message;

public class SwitchToZhiTouMsg {
    public SwitchToZhiTouMsg(){}
}
