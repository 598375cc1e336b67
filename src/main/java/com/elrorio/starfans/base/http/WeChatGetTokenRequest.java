/*
 * Request to WeChat's OAuth access_token endpoint, which exchanges an authorization code for a
 * token. It skips the app's API host and defaults: its dispose returns empty headers and params,
 * and app id, secret, code and grant type are all put into the URL query.
 */
package com.elrorio.starfans.base.http;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.library.http.BaseRequest;
import com.elrorio.library.http.DefaultApiDispose;
import com.elrorio.library.share.Constants;

import java.util.HashMap;
import java.util.Map;

public class WeChatGetTokenRequest<T extends BaseApiBean> extends BaseRequest<T> {

    private String code;

    public WeChatGetTokenRequest(String code) {
        this.code = code;
        setApiDispose(new DefaultApiDispose() {
            @Override
            public Map<String, String> getDefaultHeaders() {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getDefaultParams() {
                return new HashMap<>();
            }
        });
    }

    @Override
    protected String getUrl() {
        // The code is concatenated without URL encoding, so it must already be URL-safe.
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constants.WE_CHAT_APP_ID + "&secret=" + Constants.WE_CHAT_SECRET + "&code=" + code + "&grant_type=authorization_code";
    }
}
