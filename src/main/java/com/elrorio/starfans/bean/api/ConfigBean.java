package com.elrorio.starfans.bean.api;

/**
 * Reply of GetConfigRequest; nothing reads it.
 */
public class ConfigBean {

    /**
     * Reply of GetVersionRequest; nothing reads it.
     */
    public static class VersionBean {
    }
}
