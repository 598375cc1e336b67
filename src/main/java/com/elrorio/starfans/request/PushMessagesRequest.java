/*
 * Parameterless request for the tree-hole message list, typed on a BaseApiListBean of
 * PushMessageBean and sent to /dy/treehole/message_list.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.PushMessageBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * 树洞消息列表
 */

public class PushMessagesRequest extends BaseApiRequest<BaseApiListBean<PushMessageBean>> {

    @Override
    protected String getPath() {
        return "/dy/treehole/message_list";
    }
}
