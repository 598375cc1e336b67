package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * Sends only the uid key; BlackDelRequest uses the same key on the matching del path.
 */
public class BlackAddRequest extends BaseApiRequest {
    public BlackAddRequest(String uid) {
        mParams.put("uid",uid);
    }

    @Override
    protected String getPath() {
        return "/dy/black/add";
    }
}
