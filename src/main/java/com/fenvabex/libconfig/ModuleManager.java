/*
 * Keeps one eagerly built, process-wide holder for a lazily created ad executor and a lazily
 * created purchase implementation. A static initializer looks up the vivo ad executor class by
 * name and stores the result in sIsSupportAd, which callers check before any ad call. initAd and
 * getAdImp go to the executor, and initIap goes through getIapImp.
 */
package com.fenvabex.libconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.fenvabex.ads.vivo.VIVOExecutor;
import com.fenvabex.fm.ads.common.IExecutor;
import com.fenvabex.libiap.VivoIAPImplement;

public class ModuleManager {
    private static ModuleManager sInstance = new ModuleManager();
    private static boolean sIsSupportAd = false;

    static {
        try {
            Class.forName("com.fenvabex.ads.vivo.VIVOExecutor");
            sIsSupportAd = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private VivoIAPImplement iapImp;
    private IExecutor adsImp;

    public void initAd(Application host){
        if(sIsSupportAd){
            VIVOExecutor.init(host);
        }
    }

    public void initIap(Context context){
        getIapImp().init(context);
    }

    public static boolean isSupportAd(){
        return sIsSupportAd;
    }

    public static ModuleManager getInstance() {
        return sInstance;
    }

    /**
     * The first call builds the executor with the activity it is given, and later calls return
     * that same instance whatever activity they pass.
     */
    public VIVOExecutor getAdImp(Activity activity){
        if(adsImp == null){
            adsImp = new VIVOExecutor(activity);
        }
        return (VIVOExecutor) adsImp;
    }

    /**
     * initIap and every other caller share this single purchase instance, created on first use.
     */
    public VivoIAPImplement getIapImp(){
        if(iapImp == null){
            iapImp = new VivoIAPImplement();
        }
        return iapImp;
    }

}
