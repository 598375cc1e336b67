package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

public class FollowRequest extends BaseApiRequest {
    /**
     * The followed user id goes under the key auid, not uid.
     */
    public FollowRequest(String uid) {
        mParams.put("auid",uid);
    }

    @Override
    protected String getPath() {
        return "/dy/idol/follow";
    }
}
