package com.fenvabex.utils;

/**
 * Reads the application's meta-data.
 */
public final class MetaDataUtils {

    private MetaDataUtils() {
    }

    /**
     * @return the meta-data value as a String, or null when absent
     */
    public static String getStringValue(String key) {
        return AppInfoUtils.getMetaDataString(key);
    }
}
