/*
 * Sends an id, a fixed count of "10000" and a name to the GET_STAR_LIST path. The request is typed
 * on FollowUserListBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.FollowUserListBean;

public class GetStarListRequest extends BaseApiRequest<FollowUserListBean> {
    public GetStarListRequest(int id, String name) {
        mParams.put("id",String.valueOf(id));
        mParams.put("count","10000");
        // name is put without any emptiness check, unlike the nickname in GetFollowUserRequest.
        mParams.put("name",name);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_STAR_LIST;
    }
}
