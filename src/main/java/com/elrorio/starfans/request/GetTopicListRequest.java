/*
 * Sends three values to the GET_TOPIC_LIST path, with count fixed at "20". The request is typed on
 * FollowDynamicBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.FollowDynamicBean;

public class GetTopicListRequest extends BaseApiRequest<FollowDynamicBean> {
    public GetTopicListRequest(String topic, String pagenum) {
        // The topic argument goes under the key uid, and pagenum goes under id.
        mParams.put("uid",topic);
        mParams.put("id",pagenum);
        mParams.put("count","20");
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_TOPIC_LIST;
    }
}
