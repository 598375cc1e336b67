/*
 * Only names the path; BaseApiRequest sends the call and parses the reply into
 * TreeHoleMessageCountBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.TreeHoleMessageCountBean;

/**
 * 树洞未读消息数: path /dy/treehole/message_count, no params; data {"count":N}.
 */
public class TreeHoleMessageCountRequest extends BaseApiRequest<TreeHoleMessageCountBean> {
    @Override
    protected String getPath() {
        return "/dy/treehole/message_count";
    }
}
