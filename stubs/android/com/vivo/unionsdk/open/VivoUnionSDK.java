// Stand-in for VIVO's union SDK (sign-in and billing): it signs nobody in and nothing is ever
// paid; the exit call asks the player with a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static boolean sInitialised;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        sInitialised = true;
        Log.d(TAG, "initSdk appId " + appId);
    }

    /** Throws IllegalStateException when the SDK was not initialised, as the SDK would. */
    public static void login(Activity activity) {
        if (!sInitialised) {
            throw new IllegalStateException("VivoUnionSDK is not initialised");
        }
        Log.d(TAG, "login: nobody signed in");
    }

    /** Asks the player whether to leave the game; one of the callbacks is always called. */
    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
