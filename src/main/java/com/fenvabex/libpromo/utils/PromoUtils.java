/*
 * Checks whether the default locale's language is Chinese, ignoring country and script.
 */
package com.fenvabex.libpromo.utils;

import java.util.Locale;

public final class PromoUtils {

    public static boolean isChineseLocal() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    public static void logd() {
    }
}
