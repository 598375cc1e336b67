package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * Declares String as the response type and sends no parameters.
 */
public class ForbidKeywordRequest extends BaseApiRequest<String> {
    @Override
    protected String getPath() {
        return "/dy/config/forbid_keyword";
    }
}
