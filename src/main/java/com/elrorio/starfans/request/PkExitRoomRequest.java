package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

public class PkExitRoomRequest extends BaseApiRequest<BaseApiBean>{
    /**
     * roomId goes out as room_id; the reply is only the generic BaseApiBean.
     */
    public PkExitRoomRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return "/dy/pk_question/out_room";
    }
}
