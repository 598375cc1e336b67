package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.RoomBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * 社区房间列表: path /dy/treehole/room_list, no params; data {"list":[{typeid, uid, avatar,
 * stage_name}, ...]}.
 */
public class RoomListRequest extends BaseApiRequest<BaseApiListBean<RoomBean>> {
    @Override
    protected String getPath() {
        return "/dy/treehole/room_list";
    }
}
