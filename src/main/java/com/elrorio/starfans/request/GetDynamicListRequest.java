/*
 * Sends an id, a fixed count and a category number to the GET_DYNAMIC_LIST path. The request is
 * typed on FollowDynamicBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.FollowDynamicBean;

public class GetDynamicListRequest extends BaseApiRequest<FollowDynamicBean> {
    public GetDynamicListRequest(String uid, int page) {
        // The uid argument goes under id and page goes under catid, so page 3 becomes catid "3".
        // count is fixed at "20".
        mParams.put("id",uid);
        mParams.put("count","20");
        mParams.put("catid",String.valueOf(page));
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_DYNAMIC_LIST;
    }
}
