/*
 * Sends one room id, under key room_id, to a literal question room-info path. The request is typed
 * on GetRoomInfo.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.GetRoomInfo;

public class GetRoomInfoRequest extends BaseApiRequest<GetRoomInfo> {
    public GetRoomInfoRequest(String roomId) {
        mParams.put("room_id",roomId);
    }

    @Override
    protected String getPath() {
        return "/dy/question/get_room_info";
    }
}
