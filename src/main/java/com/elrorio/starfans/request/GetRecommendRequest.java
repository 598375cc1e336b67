/*
 * Targets the GET_RECOMMEND path and is built with or without a star id. The request is typed on a
 * BaseApiListBean of FeedBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetRecommendRequest extends BaseApiRequest<BaseApiListBean<FeedBean>> {

    /**
     * Adds nothing to mParams, so no star_id is sent.
     */
    public GetRecommendRequest() {

    }

    /**
     * Adds the star id under the key star_id.
     */
    public GetRecommendRequest(String starId) {
        mParams.put("star_id", starId);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_RECOMMEND;
    }
}
