package com.evvavio.app.ui.view.dialogfragment.callback;

/**
 * Confirm hook that dialogs call just before dismissing themselves.
 */
public interface ConfirmListener {
    /**
     * Called when the dialog's confirm button is clicked.
     */
    void onConfirm();
}
