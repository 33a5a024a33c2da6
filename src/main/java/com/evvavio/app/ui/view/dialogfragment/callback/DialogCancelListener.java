/*
 * Callback that is invoked when a dialog is cancelled.
 */
package com.evvavio.app.ui.view.dialogfragment.callback;

public interface DialogCancelListener {
    void onCancel();
}
