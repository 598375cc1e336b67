/*
 * Sends one user id to the FOLLOW_USER path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class FollowRequest extends BaseApiRequest {
    public FollowRequest(String uid) {
        // The uid argument is sent under the key auid.
        mParams.put("auid",uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.FOLLOW_USER;
    }
}
