/*
 * Static accessors over the SystemDefaults key-value store, so every caller reads the same state
 * without an instance. Reading before anything is set returns the defaults: empty strings for uid
 * and session and false for the phone flag.
 */
package com.elrorio.starfans.bean.user;

import com.elrorio.library.SystemDefaults;

/**
 * The signed-in user, kept in the app's preferences. Empty uid and session mean nobody is
 * signed in.
 */
public class SimpleUser {

    /**
     * These strings name the stored entries; renaming one loses the value already saved under it.
     */
    private static final String KEY_UID = "user_uid";
    private static final String KEY_SESSION = "user_session";
    private static final String KEY_BIND_PHONE = "user_bind_phone";

    public static String getUid() {
        return SystemDefaults.getInstance().getValue(KEY_UID, "");
    }

    public static void setUid(String uid) {
        SystemDefaults.getInstance().setValue(KEY_UID, uid);
    }

    public static String getSession() {
        return SystemDefaults.getInstance().getValue(KEY_SESSION, "");
    }

    public static void setSession(String session) {
        SystemDefaults.getInstance().setValue(KEY_SESSION, session);
    }

    public static boolean isBindPhone() {
        return SystemDefaults.getInstance().getValue(KEY_BIND_PHONE, false);
    }

    public static void setBindPhone(boolean bindPhone) {
        SystemDefaults.getInstance().setValue(KEY_BIND_PHONE, bindPhone);
    }
}
