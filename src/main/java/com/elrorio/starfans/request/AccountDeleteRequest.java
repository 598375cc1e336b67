/*
 * Sends a request with no parameters of its own to the ACCOUNT_DELETE path constant from
 * RequestConstants.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class AccountDeleteRequest extends BaseApiRequest {
    @Override
    protected String getPath() {
        return RequestConstants.ACCOUNT_DELETE;
    }
}
