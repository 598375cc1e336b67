/*
 * Unfollows one user: the constructor puts the given id under auid, and the path comes from
 * RequestConstants.UNFOLLOW_USER; the reply type is left unset.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class UnFollowRequest extends BaseApiRequest {
    /**
     * The same key auid as FollowRequest.
     */
    public UnFollowRequest(String uid) {
        mParams.put("auid", uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.UNFOLLOW_USER;
    }
}
