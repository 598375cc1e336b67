package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * No parameters are added here, and it posts under /common, not /dy.
 */
public class ReportPushTokenRequest extends BaseApiRequest{
    @Override
    protected String getPath() {
        return "/common/push/report";
    }
}
