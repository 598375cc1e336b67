package com.elrorio.library.utils;

import android.content.Context;

/**
 * The application context, set once when the app starts.
 */
public class AppContext {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
