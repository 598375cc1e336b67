/*
 * Sets a reminder status for an activity by sending id and status to PERFORM_NOTIFY. The base type
 * is left raw.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

/**
 * 设置提醒活动
 */

public class PerformNoticeRequest extends BaseApiRequest {

    /**
     * String.valueOf on these String arguments turns a null into the text "null" rather than
     * failing.
     */
    public PerformNoticeRequest(String activityId ,String set) {
        mParams.put("id",String.valueOf(activityId));
        mParams.put("status",String.valueOf(set));
    }

    @Override
    protected String getPath() {
        return RequestConstants.PERFORM_NOTIFY;
    }
}
