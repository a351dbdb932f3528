package wj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Java side of the engine bridge. The engine calls the static entry points, which reach the
 * instance started last; each platform build extends this class with its own hooks.
 */
public abstract class WJUtils {
    private static final String PREFS_NAME = "wj_utils";
    private static final String KEY_FIRST_OPEN = "first_open";

    /** The instance the engine talks to. */
    private static WJUtils sInstance;
    /** Null until first asked in this process. */
    private static Boolean sFirstOpen;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            sInstance.onHandleMessage(msg);
        }
    };

    private WJUtilsInterface mAdapter;
    protected long onPausedTime;
    protected long onResumeTime;

    public void start(WJUtilsInterface adapterInterface) {
        mAdapter = adapterInterface;
        sInstance = this;
        onActivityCreate();
    }

    public Activity getActivity() {
        return mAdapter.getActivity();
    }

    /**
     * Engine entry: delivers message what on the main thread, with param under "param".
     */
    public static void handleMessage(int what, String param) {
        Message msg = sMainHandler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("param", param);
        msg.setData(data);
        sMainHandler.sendMessage(msg);
    }

    /**
     * Engine entry: answers a query on the caller's thread.
     */
    public static String handleRetStringMessage(int what, String param) {
        return sInstance.onHandleRetStringMessage(what, param);
    }

    /** Returns true when the message was handled. */
    protected boolean onHandleMessage(Message msg) {
        return false;
    }

    /** Returns the answer, or null when there is none. */
    protected String onHandleRetStringMessage(int what, String param) {
        return null;
    }

    public void onStart() {
        onActivityStart();
    }

    public void onStop() {
        onActivityStop();
    }

    public void onPause() {
        onPausedTime = System.currentTimeMillis();
        onActivityPause();
    }

    public void onResume() {
        onResumeTime = System.currentTimeMillis();
        onActivityResume();
    }

    public void onDestroy() {
    }

    protected void onActivityStart() {
    }

    protected void onActivityStop() {
    }

    protected void onActivityPause() {
    }

    protected void onActivityResume() {
    }

    /**
     * True during the first run after install. The stored flag is read once per process and
     * then cleared for later runs.
     */
    protected boolean isFirstOpen() {
        if (sFirstOpen == null) {
            SharedPreferences sp = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            sFirstOpen = sp.getBoolean(KEY_FIRST_OPEN, true);
            sp.edit().putBoolean(KEY_FIRST_OPEN, false).apply();
        }
        return sFirstOpen;
    }

    /** Whether this game build is V2, as the engine says. */
    protected boolean nativeIsV2() {
        return NativeEngine.sIsV2;
    }

    /**
     * Opens the mail app with the given fields; receivers, subject, content and attachment may
     * be null. The attachment goes through the mail file provider, so it must lie in the app's
     * files, cache or external files folder.
     */
    public static void sendMail(String[] receivers, String subject, String content, String attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        if (receivers != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, receivers);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Activity activity = sInstance.getActivity();
        if (attachment != null) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".mail.file", new File(attachment));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(intent);
    }

    /** Called for the back key: exits unless the platform asks first. */
    public void onBackPressed() {
        if (canExitGame()) {
            exitGame();
        }
    }

    protected boolean canExitGame() {
        return true;
    }

    protected void exitGame() {
        getActivity().finish();
    }

    public abstract void extractObbFile();

    protected abstract String getPlatformMoreGameUrl();

    protected abstract void requestIap(String param);

    public abstract void registerIap();

    public abstract void unRegisterIap();

    public abstract void registerNotification();

    public abstract String getPlatformName();

    public abstract String getStoreName();

    protected abstract void onActivityCreate();
}
