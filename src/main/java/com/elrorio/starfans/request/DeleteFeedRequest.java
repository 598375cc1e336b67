package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

public class DeleteFeedRequest extends BaseApiRequest {
    /**
     * Targets the content delete path, so id here names a content item.
     */
    public DeleteFeedRequest(String id) {
        mParams.put("id",id);
    }

    @Override
    protected String getPath() {
        return "/dy/content/delete";
    }
}
