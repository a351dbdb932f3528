package wj.utils;

import android.app.Activity;

/**
 * Implemented by the game's activity so that WJUtils can reach it.
 */
public interface WJUtilsInterface {
    Activity getActivity();
}
