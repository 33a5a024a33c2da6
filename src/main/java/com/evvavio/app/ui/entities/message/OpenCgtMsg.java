/*
 * Message holding a BankcardDao and a trigger source string in public fields, with a toString that
 * prints both.
 */
package com.evvavio.app.ui.entities.message;

import com.evvavio.app.ui.entities.BankcardDao;

public class OpenCgtMsg {
    public BankcardDao dao;
    public String triggleSource;

    @Override
    public String toString() {
        return "OpenCgtMsg{" + "dao=" + dao.toString() + ", triggleSource='" + triggleSource + '\'' +'}' ;
    }
}
