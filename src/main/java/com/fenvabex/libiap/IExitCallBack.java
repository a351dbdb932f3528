package com.fenvabex.libiap;

/**
 * Result of the exit dialog.
 */
public interface IExitCallBack {
    /**
     * The user confirmed leaving.
     */
    void onExit();

    /**
     * The dialog was dismissed without exiting.
     */
    void onCancel();
}
