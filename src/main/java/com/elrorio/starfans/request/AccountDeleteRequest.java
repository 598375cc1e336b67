package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * Sends no parameters of its own; the endpoint path alone selects the action.
 */
public class AccountDeleteRequest extends BaseApiRequest {
    @Override
    protected String getPath() {
        return "/dy/user/deleteUser";
    }
}
