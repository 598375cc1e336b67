/*
 * Builds a paged request for a user's feed, typed on a BaseApiListBean of FeedBean, against
 * GET_USER_DYNAMIC.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetUserDynamicRequest extends BaseApiRequest<BaseApiListBean<FeedBean>>{
    /**
     * The int id becomes the typeid string, and the two string arguments fill uid and id in the
     * order written. count is fixed at 20 per call.
     */
    public GetUserDynamicRequest(int id, String type, String uid){
        mParams.put("typeid",String.valueOf(id));
        mParams.put("uid",type);
        mParams.put("id",uid);
        mParams.put("count","20");
    }
    @Override
    protected String getPath() {
        return RequestConstants.GET_USER_DYNAMIC;
    }
}
