package wj.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.fenvabex.libpromo.FenvabexPromo;
import com.fenvabex.statistics.FenvabexTracking;
import com.fenvabex.utils.AppInfoUtils;

/**
 * Base application of the game: hands the context to the utils and starts the app-wide services
 * in the main process only.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfoUtils.init(this);
        if (getPackageName().equals(currentProcessName())) {
            onCreateOnlyInMainProcess();
        }
    }

    /**
     * Starts what the whole app needs before any activity. Tracking goes first, so that it is
     * registered before the game's activity is created.
     */
    public void onCreateOnlyInMainProcess() {
        FenvabexTracking.init(this);
        FenvabexPromo.init(this);
    }

    private String currentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
