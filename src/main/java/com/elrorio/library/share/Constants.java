package com.elrorio.library.share;

/**
 * Keys of outside services. Left empty: no real keys are kept in the code.
 */
public interface Constants {
    String WE_CHAT_APP_ID = "";
    String WE_CHAT_SECRET = "";
}
