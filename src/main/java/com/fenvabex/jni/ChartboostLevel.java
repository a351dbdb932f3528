package com.fenvabex.jni;

/**
 * Ad levels the engine reports; the engine sends the ordinal.
 */
public enum ChartboostLevel {
    /**
     * The engine sends the ordinal, so add new levels only at the end.
     */
    LEVEL_RESUME,
    LEVEL_LOADING_OUT_GAME,
    LEVEL_PICTURE,
    LEVEL_LOADING_IN_GAME,
    LEVEL_CLICK_PLAY_BUTTON
}
