// Stand-in for VIVO's union SDK (sign-in and billing): the SDK's settings, only what the app sets.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean mShowAssit;

    public void setShowAssit(boolean showAssit) {
        mShowAssit = showAssit;
    }
}
