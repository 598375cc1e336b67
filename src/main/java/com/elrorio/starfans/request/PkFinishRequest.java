package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

public class PkFinishRequest extends BaseApiRequest<BaseApiBean>{
    /**
     * Same shape as PkExitRoomRequest, but posts to the finish endpoint.
     */
    public PkFinishRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return "/dy/pk_question/finish";
    }
}
