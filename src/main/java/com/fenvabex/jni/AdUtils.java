package com.fenvabex.jni;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the engine's ad calls to the registered listeners on the main thread.
 */
public class AdUtils {
    /**
     * Listeners are only ever added, never removed.
     */
    private static final List<JNIAdHandler> sListeners = new ArrayList<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void addAdJniListener(JNIAdHandler listener) {
        sListeners.add(listener);
    }

    /**
     * Engine entry: level is the ordinal of a ChartboostLevel.
     */
    public static void showChartboost(int level) {
        // A level outside 0..4 throws ArrayIndexOutOfBoundsException here, on the engine's thread,
        // before anything is posted.
        final ChartboostLevel chartboostLevel = ChartboostLevel.values()[level];
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (JNIAdHandler listener : sListeners) {
                    listener.showChartboost(chartboostLevel);
                }
            }
        });
    }
}
