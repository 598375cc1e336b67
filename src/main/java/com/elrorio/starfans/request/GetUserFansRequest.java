/*
 * Fetches a user's fans list as a FollowUserListBean from GET_PERSON_FANS_LIST, keyed by id and
 * uid.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.FollowUserListBean;

/**
 * 粉丝列表
 */

public class GetUserFansRequest extends BaseApiRequest<FollowUserListBean> {
    public GetUserFansRequest(int id, String uid) {
        mParams.put("id", String.valueOf(id));
        // count is fixed at 10000, so callers cannot choose a page size through this constructor.
        mParams.put("count", "10000");
        mParams.put("uid", uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_PERSON_FANS_LIST;
    }
}
