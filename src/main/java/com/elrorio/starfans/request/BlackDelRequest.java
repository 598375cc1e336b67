/*
 * Sends one user id, under key uid, to the BLACK_DEL path. BlackAddRequest uses the same key. The
 * request is typed on BaseApiBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class BlackDelRequest extends BaseApiRequest<BaseApiBean> {
    public BlackDelRequest(String uid) {
        mParams.put("uid",uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.BLACK_DEL;
    }
}
