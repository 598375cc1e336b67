/*
 * Sends one value, the room id under key room_id, to a literal question rank-list path rather than
 * to a RequestConstants entry. The request is typed on AnswerRankBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.AnswerRankBean;

public class AnswerRankListRequest extends BaseApiRequest<AnswerRankBean> {
    public AnswerRankListRequest(String roomId) {
        mParams.put("room_id",roomId);
    }

    @Override
    protected String getPath() {
        return "/dy/question/get_rank_list";
    }
}
