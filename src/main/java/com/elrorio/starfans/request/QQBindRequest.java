/*
 * Binds a QQ account by sending openid and token to BIND_QQ.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

/**
 * 绑定QQ
 */

public class QQBindRequest extends BaseApiRequest {
    /**
     * The argument order is token first, and the second argument, uid, is sent as openid.
     */
    public QQBindRequest(String token, String uid){
        mParams.put("openid",uid);
        mParams.put("token",token);
    }

    @Override
    protected String getPath() {
        return RequestConstants.BIND_QQ;
    }
}
