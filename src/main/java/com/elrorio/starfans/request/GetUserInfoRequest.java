/*
 * Fetches a UserBean from GET_USER_INFO. The constructor chosen decides whether no key, uid or
 * nickname is sent.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.user.UserBean;

/**
 * 用户信息
 */

public class GetUserInfoRequest extends BaseApiRequest<UserBean>  {
    public GetUserInfoRequest() {
        //获取我的信息
    }

    /**
     * Sends only uid, to look up a user by id instead of by nickname.
     */
    public GetUserInfoRequest(String uid) {
        mParams.put("uid",uid);
    }

    public GetUserInfoRequest(String nickname ,int i) {
        mParams.put("nickname",nickname);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_USER_INFO;
    }
}
