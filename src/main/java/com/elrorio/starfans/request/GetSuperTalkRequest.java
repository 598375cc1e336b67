/*
 * Sends a topic, a fixed count of "20" and a position value to the SUPER_TALK_FEED path. The
 * request is typed on a BaseApiListBean of FeedBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetSuperTalkRequest extends BaseApiRequest<BaseApiListBean<FeedBean>> {
    public GetSuperTalkRequest(String topic, String pagenum) {
        mParams.put("topic",topic);
        mParams.put("count","20");
        // The pagenum argument is sent under the key id.
        mParams.put("id",pagenum);
    }

    @Override
    protected String getPath() {
        return RequestConstants.SUPER_TALK_FEED;
    }
}
