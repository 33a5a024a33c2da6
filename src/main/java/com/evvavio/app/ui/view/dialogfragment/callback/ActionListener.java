/*
 * Callback for a two-button dialog, with one method for each button.
 */
package com.evvavio.app.ui.view.dialogfragment.callback;

public interface ActionListener {
    void onPositiveClick();
    void onNegativeClick();
}
