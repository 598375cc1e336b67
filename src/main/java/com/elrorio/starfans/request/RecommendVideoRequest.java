/*
 * Fetches recommended videos for a content id as a ContentDetailBean from RECOMMEND_VIDEO.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ContentDetailBean;

/**
 * 推荐视频
 */

public class RecommendVideoRequest extends BaseApiRequest<ContentDetailBean>  {
    /**
     * page is converted to a string and sent under the short key p, so page 3 becomes p=3.
     */
    public RecommendVideoRequest(String id,int page) {
        mParams.put("id",id);
        mParams.put("p",String.valueOf(page));
    }
    @Override
    protected String getPath() {
        return RequestConstants.RECOMMEND_VIDEO;
    }
}
