package com.elrorio.library.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    private static final String CHANNEL = "official";

    /**
     * The device id: Android's ANDROID_ID.
     */
    public static String getDid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The distribution channel this build is published on.
     */
    public static String getChannel() {
        return CHANNEL;
    }
}
