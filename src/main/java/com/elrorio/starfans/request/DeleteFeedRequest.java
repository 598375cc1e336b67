/*
 * Sends one id, under key id, to the DELETE_FEED path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class DeleteFeedRequest extends BaseApiRequest {
    public DeleteFeedRequest(String id) {
        mParams.put("id",id);
    }

    @Override
    protected String getPath() {
        return RequestConstants.DELETE_FEED;
    }
}
