/*
 * Sends a count of "10000" and an optional topic to the GET_SUPER_TALK_LIST path. The request is
 * typed on a BaseApiListBean of SuperTalkBean.
 */
package com.elrorio.starfans.request;

import android.text.TextUtils;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.api.SuperTalkBean;

public class GetSuperTalkListRequest extends BaseApiRequest<BaseApiListBean<SuperTalkBean>> {
    public GetSuperTalkListRequest(String topic) {
        mParams.put("count","10000");
        // The if has no braces and guards only the next put, so a null or empty topic adds no
        // topic key at all.
        if (!TextUtils.isEmpty(topic))
        mParams.put("topic",topic);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_SUPER_TALK_LIST;
    }
}
