package com.fenvabex.utils;

import android.widget.Toast;

/**
 * Short toasts with the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int resId) {
        Toast.makeText(AppInfoUtils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
