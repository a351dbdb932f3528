/*
 * Checks two things the launched AppActivity sets up: the back-press exit dialog and the IAP
 * implementation held by ModuleManager. The SDK's results are read back from log output, joined
 * per tag by logs(). The second test resets the SDK's private init flag and strips the app id from
 * the package meta-data to exercise init and login without an id.
 */
package com.fenvabex;

import android.app.AlertDialog;

import com.fenvabex.libconfig.ModuleManager;
import com.fenvabex.libiap.VivoIAPImplement;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitAndIapTest extends AppTestBase {

    /**
     * Joins every message logged under the tag, one per line, so contains() finds a line wherever
     * it was logged.
     */
    private static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void backAsksVivoExitDialogCancelKeepsConfirmFinishes() {
        AppActivity activity = launch().get();
        // Back press opens a confirmation dialog instead of finishing the activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Each back press builds a fresh dialog instead of reusing the first one.
        assertNotSame(dialog, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iapInitsWithManifestIdMissingIdSkippedLoginExceptionLogged() throws Exception {
        AppActivity activity = launch().get();
        VivoIAPImplement iap = ModuleManager.getInstance().getIapImp();
        // On launch, init logs the app id read from the manifest meta-data.
        assertTrue(logs("VivoUnionSDK").contains("initSdk appId 100000000"));
        iap.login(activity);
        assertTrue(logs("VivoUnionSDK").contains("login: nobody signed in"));

        // Clears the SDK's private initialised flag by reflection so init runs again, then removes
        // VIVO_IAP_APP_ID from the installed package info so that run finds no id.
        field(VivoUnionSDK.class, "sInitialised").set(null, false);
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(APP_KEY)
                .applicationInfo.metaData.remove("VIVO_IAP_APP_ID");
        iap.init(app());
        assertTrue(logs("fenvabex").contains("init failed param is null"));
        // After the failed init, login does not throw into the test; the IllegalStateException is
        // caught and logged under the app's tag.
        iap.login(activity);
        assertTrue(logs("fenvabex").contains("login exception: java.lang.IllegalStateException"));
    }
}
