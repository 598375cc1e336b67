package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * 绑定树洞用户: path /dy/treehole/relation, param uid (the chosen user); data not read.
 */
public class TreeholeRelationRequest extends BaseApiRequest<BaseApiBean> {
    public TreeholeRelationRequest(String uid) {
        mParams.put("uid", uid);
    }

    @Override
    protected String getPath() {
        return "/dy/treehole/relation";
    }
}
