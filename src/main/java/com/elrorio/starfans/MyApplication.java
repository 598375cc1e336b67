package com.elrorio.starfans;

import android.app.Application;

import com.elrorio.library.http.BaseRequest;
import com.elrorio.library.utils.AppContext;
import com.elrorio.starfans.base.http.CustomDefaultErrorImpl;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.preferences.PreferenceData;
import com.tencent.mmkv.MMKV;

public class MyApplication extends Application {

    /**
     * The star whose content the app shows; the saved pick, else the "全部" entry.
     */
    public static StarBean currentStar;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        MMKV.initialize(this);
        BaseRequest.setDefaultError(new CustomDefaultErrorImpl());
        currentStar = PreferenceData.getSelectStar();
        if (currentStar == null) {
            // The same entry ChangeStarActivity puts first in its list.
            currentStar = new StarBean();
            currentStar.setId("");
            currentStar.setStage_name("全部");
            currentStar.setAvatar("");
            currentStar.setSign("全");
        }
    }
}
