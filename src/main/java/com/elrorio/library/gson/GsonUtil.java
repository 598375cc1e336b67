/*
 * Builds a new Gson that writes characters such as < and & unescaped.
 */
package com.elrorio.library.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    public static Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
