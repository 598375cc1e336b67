/*
 * Supplies the home list request with type "1" for the given star; loading, rows and picture taps
 * all come from HomeFeedFragment.
 */
package com.elrorio.starfans.fragment;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.request.GetHomeListRequest;

/**
 * 图库: the current star's feed of type 1, pictures.
 */
public class HomeImageFragment extends HomeFeedFragment {

    @Override
    protected BaseApiRequest<BaseApiListBean<FeedBean>> createRequest(String starId) {
        return new GetHomeListRequest(starId, "1");
    }
}
