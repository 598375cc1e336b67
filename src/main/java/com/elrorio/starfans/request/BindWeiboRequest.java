/*
 * Sends an openid and a second value to the BIND_WEIBO path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class BindWeiboRequest extends BaseApiRequest {
    public BindWeiboRequest(String openid, String code) {
        mParams.put("openid",openid);
        // The parameter named code is sent under the key token, not code.
        mParams.put("token",code);
    }

    @Override
    protected String getPath() {
        return RequestConstants.BIND_WEIBO;
    }
}
