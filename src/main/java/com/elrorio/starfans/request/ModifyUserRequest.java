/*
 * Saves profile edits to MODIFY_USER, typed on SaveUserBean. It sends either a partial profile
 * update or a lone income_switch change. The profile constructor adds only the fields the caller
 * filled in, so omitted fields are absent from the request.
 */
package com.elrorio.starfans.request;

import android.text.TextUtils;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.user.SaveUserBean;

/**
 * 修改个人资料
 */

public class ModifyUserRequest extends BaseApiRequest<SaveUserBean> {

    /**
     * Each string is added only when TextUtils.isEmpty is false, so null and "" are both skipped.
     * person, phoneNumber and address map to address_name, address_mobile and address.
     */
    public ModifyUserRequest(String nickname, String avatar, int gender, String birthday, String intro, String person, String phoneNumber, String address) {
        if (!TextUtils.isEmpty(nickname)) {
            mParams.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(avatar)) {
            mParams.put("avatar", avatar);
        }
        // gender is sent only when positive. Passing 0 or a negative number leaves it out, and
        // gender 2 goes out as "2".
        if (0 < gender) {
            mParams.put("gender", String.valueOf(gender));
        }
        if (!TextUtils.isEmpty(birthday)) {
            mParams.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(intro)) {
            mParams.put("intro", intro);
        }
        if (!TextUtils.isEmpty(person)) {
            mParams.put("address_name", person);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            mParams.put("address_mobile", phoneNumber);
        }
        if (!TextUtils.isEmpty(address)) {
            mParams.put("address", address);
        }
    }

    /**
     * Sends income_switch alone, with no profile fields.
     */
    public ModifyUserRequest(int income_switch){
        mParams.put("income_switch",String.valueOf(income_switch));
    }

    @Override
    protected String getPath() {
        return RequestConstants.MODIFY_USER;
    }
}
