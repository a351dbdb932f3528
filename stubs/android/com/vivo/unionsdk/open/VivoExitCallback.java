// Stand-in for VIVO's union SDK (sign-in and billing): the player's answer to the exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
