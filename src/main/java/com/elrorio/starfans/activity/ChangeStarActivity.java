/*
 * Lets the user pick a star from a four-column grid of all stars or from a grid of recently picked
 * stars, or type a name to open a search screen. onRequestData fetches the star list, puts a
 * synthetic "全部" entry in front of it, and rebuilds the recent grid by matching stored IDs against
 * that list. Picking a star stores it in PreferenceData and MyApplication.currentStar, posts a
 * ChangeStarEvent and closes the screen. The same event arriving from elsewhere also closes it.
 * onSetListener uses both adapters, so it needs onInitView to have run first.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.base.recyclerView.AdapterGridLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.InputMethodUtil;
import com.elrorio.library.utils.UIUtils;
import com.elrorio.starfans.MyApplication;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.StarsAdapter;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.event.ChangeStarEvent;
import com.elrorio.starfans.preferences.PreferenceData;
import com.elrorio.starfans.request.StarsRequest;
import com.elrorio.starfans.utils.SoftKeyboardStateHelper;
import com.elrorio.starfans.view.TopNavigationView;
import com.elrorio.starfans.view.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切换明星
 */
public class ChangeStarActivity extends BaseActivity  {
    private ImageView ivSearch;
    private RecyclerView rvRecently;
    private RecyclerView rvAll;
    private StarsAdapter recentlyAdapter;
    private StarsAdapter allAdapter;
    /**
     * The list shown by allAdapter with the synthetic entry at index 0; the all-grid click handler
     * indexes it directly, so it must stay the same list the adapter holds.
     */
    private List<StarBean> allStar;
    private LinearLayout llRecently;
    private FrameLayout searchView;
    private EditText searchEdit;
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeStarActivity.class));
    }

    @Override
    protected void onFindView() {
        TopNavigationView mToolbar = findViewById(R.id.toolbar);
        mToolbar.leftBtn().setOnClickListener(view -> onBackPressed());
        ivSearch = findViewById(R.id.iv_search);
        rvRecently = findViewById(R.id.rv_recently);
        rvAll = findViewById(R.id.rv_all);
        llRecently = findViewById(R.id.ll_recently);
        searchView = findViewById(R.id.fl_search);
        searchEdit = findViewById(R.id.edit_name);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        recentlyAdapter = new StarsAdapter();
        // Both grids use four columns and the same 25dp spacing, converted to pixels.
        AdapterGridLayoutManager recentlyLayoutManager = new AdapterGridLayoutManager(this, 4);
        rvRecently.setLayoutManager(recentlyLayoutManager);
        rvRecently.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(25)));
        rvRecently.setAdapter(recentlyAdapter);
        allAdapter = new StarsAdapter();
        AdapterGridLayoutManager allLayoutManager = new AdapterGridLayoutManager(this, 4);
        rvAll.setLayoutManager(allLayoutManager);
        rvAll.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(25)));
        rvAll.setAdapter(allAdapter);
    }

    @Override
    protected void onSetListener() {
        // The search bar starts hidden; tapping the icon reveals it and raises the keyboard on the
        // input field.
        ivSearch.setOnClickListener(view -> {
            searchView.setVisibility(View.VISIBLE);
            InputMethodUtil.showSoftInput(searchEdit);
        });
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the keyboard's search action is consumed, and it returns true even when the
            // text is empty, so an empty search does nothing.
            if (i == EditorInfo.IME_ACTION_SEARCH  ){
                String name = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(name)){
                    StarSearchActivity.start(this,name);
                    //点击搜索的时候隐藏软键盘
                    InputMethodUtil.hideSoftInput(searchEdit);
                }
                return  true;
            }
            return false;
        });
        // Entries in the recent grid were matched by ID, so their ID is stored without the blank
        // check the all grid needs.
        recentlyAdapter.setOnItemClickListener((adapter, view, position) -> {
            StarBean starBean = recentlyAdapter.getData().get(position);
            PreferenceData.setRecentlyStarIds(starBean.getId());
            PreferenceData.setSelectStar(starBean);
            MyApplication.currentStar = starBean;
            EventBus.getDefault().post(new ChangeStarEvent(starBean));
            finish();
        });
        // Position maps straight into allStar, so index 0 is the synthetic "全部" entry.
        allAdapter.setOnItemClickListener((adapter, view, position) -> {
            StarBean starBean = allStar.get(position);
            // The synthetic entry has an empty ID, so it can be selected but never enters the
            // recent list.
            if (!TextUtils.isEmpty(starBean.getId())) {
                PreferenceData.setRecentlyStarIds(starBean.getId());
            }
            PreferenceData.setSelectStar(starBean);
            MyApplication.currentStar = starBean;
            EventBus.getDefault().post(new ChangeStarEvent(starBean));
            finish();
        });
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        mSoftKeyboardStateHelper.setOnSoftKeyBoardChangeListener(new SoftKeyboardStateHelper.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also collapses the search bar, so dismissing the keyboard
                // closes search.
                searchView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onRequestData() {
        // Requests the star list with an empty string and 1.
        StarsRequest request = new StarsRequest("", 1);
        request.execute(new RequestCallback<BaseApiListBean<StarBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<StarBean> starsBeanBaseApiListBean) {
                super.onSuccess(code, starsBeanBaseApiListBean);
                // A null, listless or empty response closes the screen, since there is nothing to
                // pick.
                if (starsBeanBaseApiListBean==null||starsBeanBaseApiListBean.getList()==null
                        ||starsBeanBaseApiListBean.getList().size()==0){
                    finish();
                    return;
                }
                allStar = starsBeanBaseApiListBean.getList();
                // The synthetic entry at index 0 has an empty ID, empty avatar and a one-character
                // sign.
                StarBean starBean = new StarBean();
                starBean.setId("");
                starBean.setStage_name("全部");
                starBean.setAvatar("");
                starBean.setSign("全");
                allStar.add(0, starBean);
                allAdapter.setNewInstance(allStar);
                List<String> recentlyStarIds = PreferenceData.getRecentlyStarIds();
                // With no stored IDs the recent section is left with its layout visibility.
                if (recentlyStarIds.size() > 0) {
                    List<StarBean> recentlys = new ArrayList<>();
                    // For each stored ID in stored order, a linear search finds the first star
                    // with that ID; IDs with no match are skipped. Stored [a, x, b] with x missing
                    // gives [a, b], which the reverse turns into b, a.
                    for (String id : recentlyStarIds) {
                        for (StarBean star : allStar) {
                            if (star.getId().equals(id)){
                                recentlys.add(star);
                                break;
                            }
                        }
                    }
                    Collections.reverse(recentlys);
                    llRecently.setVisibility(View.VISIBLE);
                    recentlyAdapter.setNewInstance(recentlys);
                }
            }
        });
    }

    /**
     * Closes this screen when a star is chosen elsewhere, such as from the search screen this one
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeStar(ChangeStarEvent starEvent) {
        finish();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_change_star;
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard if it is still up when the screen is destroyed.
        if (InputMethodUtil.isSoftShowing(this)){
            InputMethodUtil.hideSoftInput(searchEdit);
        }
    }
}
