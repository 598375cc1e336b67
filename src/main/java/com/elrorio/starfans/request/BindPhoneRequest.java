/*
 * Sends a phone number and a code to the BIND_PHONE path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class BindPhoneRequest extends BaseApiRequest {
    public BindPhoneRequest(String phone,String code) {
        // The phone argument is stored under the key mobile, not phone.
        mParams.put("mobile",phone);
        mParams.put("code",code);
    }

    @Override
    protected String getPath() {
        return RequestConstants.BIND_PHONE;
    }
}
