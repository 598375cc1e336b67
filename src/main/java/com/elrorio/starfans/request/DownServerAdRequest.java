/*
 * Takes its whole target from the constructor argument. getPath and getUrl both return that same
 * stored string, and the class adds no parameters.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

public class DownServerAdRequest extends BaseApiRequest {
    private String servicePath;
    public DownServerAdRequest(String path){
        servicePath = path;
    }
    @Override
    protected String getPath() {
        return servicePath;
    }

    /**
     * Overriding getUrl as well as getPath means both hooks return the caller's string unchanged.
     */
    @Override
    protected String getUrl() {
        return servicePath;
    }
}
