/*
 * Sends one user id, under key uid, to the GET_TOPIC_ORDER path. The request is typed on
 * TopicOrderBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.TopicOrderBean;

public class GetTopicOrderRequest extends BaseApiRequest<TopicOrderBean> {
    public GetTopicOrderRequest(String uid) {
        mParams.put("uid",uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_TOPIC_ORDER;
    }
}
