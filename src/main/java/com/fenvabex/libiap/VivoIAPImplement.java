/*
 * Connects the game to the union SDK: it sets the SDK up from a manifest metadata entry, signs the
 * player in, and turns the exit prompt's outcome into calls on the caller's IExitCallBack. Each
 * method forwards straight to a static SDK call, and the class keeps no state between calls.
 */
package com.fenvabex.libiap;

import android.app.Activity;
import android.content.Context;

import com.fenvabex.utils.AppInfoUtils;
import com.fenvabex.utils.LogUtils;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoIAPImplement {

    /**
     * init vivo iap
     */
    public void init(Context context) {
        // When the metadata entry is missing, init logs and returns without ever calling initSdk.
        String appId = AppInfoUtils.getMetaDataString("VIVO_IAP_APP_ID");
        if (appId == null) {
            LogUtils.D("WJUtils   init failed param is null");
            return;
        }
        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setShowAssit(true);
        VivoUnionSDK.initSdk(context, appId, false, configInfo);
    }

    /**
     * login the vivo account
     */
    public void login(Activity activity) {
        // Any exception from the SDK login is only logged, so the caller gets no failure result.
        try {
            VivoUnionSDK.login(activity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.E("login exception: " + e.toString());
        }
    }

    /**
     * callBack must be non-null: the prompt's cancel answer becomes onCancel and its confirm
     * answer becomes onExit.
     */
    public void exit(Activity activity, final IExitCallBack callBack) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                callBack.onCancel();
            }

            @Override
            public void onExitConfirm() {
                callBack.onExit();
            }
        });
    }

    public void pay() {

    }

}
