/*
 * Logs in through a third-party account, sending openid, token and type to LOGIN_THIRD_OPEN and
 * expecting a LoginBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.LoginBean;

public class LoginThirdRequest extends BaseApiRequest<LoginBean> {
    /**
     * The TYPE_ constants are the string codes callers pass as type: 0 Weibo, 1 QQ, 2 WeChat.
     */
    public static final String TYPE_WEIBO = "0";
    public static final String TYPE_QQ = "1";
    public static final String TYPE_WECHAT = "2";

    /**
     * uid is sent under the key openid.
     */
    public LoginThirdRequest(String uid, String token, String type) {
        mParams.put("openid",uid);
        mParams.put("token",token);
        mParams.put("type",type);
    }

    @Override
    protected String getPath() {
        return RequestConstants.LOGIN_THIRD_OPEN;
    }
}
