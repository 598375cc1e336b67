/*
 * Sends one user id, under key uid, to the BLACK_ADD path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class BlackAddRequest extends BaseApiRequest {
    public BlackAddRequest(String uid) {
        mParams.put("uid",uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.BLACK_ADD;
    }
}
