/*
 * Builds a paged request for a user's videos, typed on a BaseApiListBean of MyVideoBean, and sent
 * to the same GET_USER_DYNAMIC path as the feed request.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.MyVideoBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetUserVideoRequest extends BaseApiRequest<BaseApiListBean<MyVideoBean>>{
    /**
     * id and uid are ints turned into strings with String.valueOf, while type goes in as given.
     * count is fixed at 20.
     */
    public GetUserVideoRequest(int id, String type, int uid){
        mParams.put("typeid",String.valueOf(id));
        mParams.put("uid",type);
        mParams.put("id",String.valueOf(uid));
        mParams.put("count","20");
    }
    @Override
    protected String getPath() {
        return RequestConstants.GET_USER_DYNAMIC;
    }
}
