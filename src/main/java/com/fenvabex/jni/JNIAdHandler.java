package com.fenvabex.jni;

/**
 * Receives the engine's ad levels.
 */
public interface JNIAdHandler {
    /**
     * Called on the main thread by AdUtils, once per listener.
     */
    void showChartboost(ChartboostLevel level);
}
