package com.evvavio.app.ui.view.dialogfragment.callback;

/**
 * Single-button callback; the launcher sets it only when it is non-null.
 */
public interface ConfirmListener {
    void onConfirm();
}
