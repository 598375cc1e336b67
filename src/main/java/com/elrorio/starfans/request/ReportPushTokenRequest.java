/*
 * Adds no parameters of its own and targets PUSH_REPORT. The base type is left raw.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class ReportPushTokenRequest extends BaseApiRequest{
    @Override
    protected String getPath() {
        return RequestConstants.PUSH_REPORT;
    }
}
