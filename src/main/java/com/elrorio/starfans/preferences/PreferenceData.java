package com.elrorio.starfans.preferences;

import com.elrorio.library.SystemDefaults;
import com.elrorio.library.gson.GsonUtil;
import com.elrorio.starfans.bean.StarBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved choices: recently picked stars, the current star, the points mall switch,
 * whether the recommended stars were shown.
 */
public class PreferenceData {

    private static final String KEY_RECENTLY_STAR_IDS = "recently_star_ids";
    private static final String KEY_SELECT_STAR = "select_star";
    private static final String KEY_SHOW_POINT_MALL = "show_point_mall";
    private static final String KEY_RECOMMEND_SHOWN = "recommend_shown";

    /**
     * Moves the id to the end of the recent list (newest last), so each id is kept once.
     */
    public static void setRecentlyStarIds(String id) {
        List<String> ids = getRecentlyStarIds();
        ids.remove(id);
        ids.add(id);
        SystemDefaults.getInstance().setValue(KEY_RECENTLY_STAR_IDS, GsonUtil.createGson().toJson(ids));
    }

    public static List<String> getRecentlyStarIds() {
        String json = SystemDefaults.getInstance().getValue(KEY_RECENTLY_STAR_IDS, "[]");
        List<String> ids = GsonUtil.createGson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return ids == null ? new ArrayList<>() : ids;
    }

    public static void setSelectStar(StarBean star) {
        SystemDefaults.getInstance().setValue(KEY_SELECT_STAR, GsonUtil.createGson().toJson(star));
    }

    /**
     * Null when no star was ever picked.
     */
    public static StarBean getSelectStar() {
        String json = SystemDefaults.getInstance().getValue(KEY_SELECT_STAR, "");
        return GsonUtil.createGson().fromJson(json, StarBean.class);
    }

    public static void setShowPointMall(boolean show) {
        SystemDefaults.getInstance().setValue(KEY_SHOW_POINT_MALL, show);
    }

    public static boolean isShowPointMall() {
        return SystemDefaults.getInstance().getValue(KEY_SHOW_POINT_MALL, false);
    }

    public static void setRecommendShown(boolean shown) {
        SystemDefaults.getInstance().setValue(KEY_RECOMMEND_SHOWN, shown);
    }

    public static boolean isRecommendShown() {
        return SystemDefaults.getInstance().getValue(KEY_RECOMMEND_SHOWN, false);
    }
}
