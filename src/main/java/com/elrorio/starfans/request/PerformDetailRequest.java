/*
 * Fetches the detail of one activity as a PerformDetailBean from PERFORM_DETAIL.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.PerformDetailBean;

/**
 * 活动详情
 */

public class PerformDetailRequest extends BaseApiRequest<PerformDetailBean> {

    /**
     * activityId is sent under the key id, unchanged and unchecked.
     */
    public PerformDetailRequest(String activityId) {
        mParams.put("id",activityId);
    }

    @Override
    protected String getPath() {
        return RequestConstants.PERFORM_DETAIL;
    }
}
