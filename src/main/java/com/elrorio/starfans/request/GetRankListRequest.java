/*
 * Sends a fixed count of "100", a category and a type to the GET_RANK_LIST path. The request is
 * typed on RankListBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.RankListBean;

public class GetRankListRequest extends BaseApiRequest<RankListBean> {
    public GetRankListRequest(int id,int type){
        mParams.put("count","100");
        // The id argument becomes catid, and both ints pass through String.valueOf, so 7 gives
        // "7".
        mParams.put("catid",String.valueOf(id));
        mParams.put("type",String.valueOf(type));
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_RANK_LIST;
    }
}
