/*
 * Sends one room id, under key room_id, to a literal question advert path. The request is typed on
 * BaseApiBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

public class DoublePointRequest extends BaseApiRequest<BaseApiBean> {
    public DoublePointRequest(String roomId) {
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return "/dy/question/advert";
    }
}
