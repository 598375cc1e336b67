package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.QuestionBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class QuestionListRequest extends BaseApiRequest<BaseApiListBean<QuestionBean>> {
    /**
     * starId goes out as star_id alongside room_id; the reply is a list bean.
     */
    public QuestionListRequest(String roomId,String starId) {
        mParams.put("room_id", roomId);
        mParams.put("star_id", starId);
    }

    @Override
    protected String getPath() {
        return "/dy/question/get_question_list";
    }
}
