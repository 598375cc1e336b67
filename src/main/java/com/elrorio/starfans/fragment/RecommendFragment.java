/*
 * Gives HomeFeedFragment the recommend request for the star, so this channel shares its rows,
 * picture taps and reloads.
 */
package com.elrorio.starfans.fragment;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.request.GetRecommendRequest;

/**
 * 推荐: the current star's recommended feed.
 */
public class RecommendFragment extends HomeFeedFragment {

    @Override
    protected BaseApiRequest<BaseApiListBean<FeedBean>> createRequest(String starId) {
        return new GetRecommendRequest(starId);
    }
}
