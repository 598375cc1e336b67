/*
 * Sends a city, a date, two ints, a group id and a fixed count to the GET_SHOW path. The request
 * is typed on a BaseApiListBean of ShowBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ShowBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetShowRequest extends BaseApiRequest<BaseApiListBean<ShowBean>> {
    public GetShowRequest(String cityid, String date, int page, String type, int count) {
        mParams.put("cityid", cityid);
        mParams.put("date", date);
        // The int named page is sent under catid and the int named count under page, so arguments
        // 2 and 5 give catid "2" and page "5".
        mParams.put("catid", String.valueOf(page));
        mParams.put("groupid", type);
        mParams.put("page", String.valueOf(count));
        // count itself is always "20", whatever the count argument holds.
        mParams.put("count", "20");
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_SHOW;
    }
}
