package com.evvavio.app.ui.view.dialogfragment.callback;

/**
 * Single-button callback; the launcher sets it only when it is non-null.
 * Confirm hook that dialogs call just before dismissing themselves.
 */
public interface ConfirmListener {
    /**
     * Called when the dialog's confirm button is clicked.
     */
    void onConfirm();
}
