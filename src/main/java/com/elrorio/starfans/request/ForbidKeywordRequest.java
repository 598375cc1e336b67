/*
 * Sends no parameters of its own to the FORBID_KEYWORD path. The request is typed on String.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class ForbidKeywordRequest extends BaseApiRequest<String> {
    @Override
    protected String getPath() {
        return RequestConstants.FORBID_KEYWORD;
    }
}
