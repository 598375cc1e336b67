/*
 * Sends an id, a category, a user id and an optional nickname to the GET_IDOL_LIST path. The
 * request is typed on FollowUserListBean.
 */
package com.elrorio.starfans.request;

import android.text.TextUtils;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.FollowUserListBean;

public class GetFollowUserRequest extends BaseApiRequest<FollowUserListBean> {
    public GetFollowUserRequest(int id, int catId, String uid, String nickname) {
        mParams.put("id",String.valueOf(id));
        // count is always "10000".
        mParams.put("count","10000");
        mParams.put("catid",String.valueOf(catId));
        mParams.put("uid",uid);
        // TextUtils.isEmpty is true for null or "", so in those cases the nickname key is left out
        // of mParams rather than sent empty.
        if (!TextUtils.isEmpty(nickname))
            mParams.put("nickname",nickname);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_IDOL_LIST;
    }
}
