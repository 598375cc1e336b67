package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * Sends no parameters; only the idol skip path tells it apart.
 */
public class FollowDefaultRequest extends BaseApiRequest {
    @Override
    protected String getPath() {
        return "/dy/idol/skip";
    }
}
