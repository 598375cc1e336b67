/*
 * Sends a request with no parameters of its own to the FOLLOW_DEFAULT path constant.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class FollowDefaultRequest extends BaseApiRequest {
    @Override
    protected String getPath() {
        return RequestConstants.FOLLOW_DEFAULT;
    }
}
