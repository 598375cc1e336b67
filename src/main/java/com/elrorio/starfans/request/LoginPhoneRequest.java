/*
 * Logs in with a phone number and code, typed on LoginBean and sent to LOGIN_PHONE.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.LoginBean;

public class LoginPhoneRequest extends BaseApiRequest<LoginBean> {
    /**
     * phone goes out under the key mobile. Neither value is checked here.
     */
    public LoginPhoneRequest(String phone, String code){
        mParams.put("mobile",phone);
        mParams.put("code",code);
    }
    @Override
    protected String getPath() {
        return RequestConstants.LOGIN_PHONE;
    }
}
