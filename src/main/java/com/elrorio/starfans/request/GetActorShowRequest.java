/*
 * Sends a user id and a page number to the ACTOR_SHOW path. The request is typed on a
 * BaseApiListBean of ShowBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ShowBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetActorShowRequest extends BaseApiRequest<BaseApiListBean<ShowBean>> {
    public GetActorShowRequest(String uid, int page) {
        mParams.put("uid", uid);
        // Concatenating with an empty string turns the int into its decimal text, so page 2
        // becomes "2".
        mParams.put("page", page + "");
    }

    @Override
    protected String getPath() {
        return RequestConstants.ACTOR_SHOW;
    }
}
