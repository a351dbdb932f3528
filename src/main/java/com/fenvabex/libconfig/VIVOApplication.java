/*
 * Starts the ad and purchase modules after base setup, in the main process only.
 */
package com.fenvabex.libconfig;

import wj.utils.BaseApplication;

public class VIVOApplication extends BaseApplication {

    @Override
    public void onCreateOnlyInMainProcess() {
        super.onCreateOnlyInMainProcess();
        ModuleManager.getInstance().initAd(this);
        ModuleManager.getInstance().initIap(this);
    }
}
