/*
 * Hosts a three-page ViewPager of child fragments (recommend, image and video pages) under a
 * MagicIndicator tab strip, with a header that shows the current star's name and sign and buttons
 * that open search, star change, income, rank and a publish dialog. Each page change records
 * currentPage, switches the status bar mode, posts a ChangeToHomeVieoPage event, shows or hides
 * the publish button, pauses the video players and rebuilds the tab titles so their colors follow
 * currentPage. The fragment registers on EventBus in onCreateOnce and unregisters in onDestroy. A
 * ChangeStarEvent updates the header, and an IndexSelectBean switches pages through jump. If the
 * pager does not exist yet, jump stores the index in selected and onInitView applies it later.
 */
package com.elrorio.starfans.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrorio.library.base.BaseFragment;
import com.elrorio.library.utils.StatusBarUtils;
import com.elrorio.starfans.MyApplication;
import com.elrorio.starfans.R;
import com.elrorio.starfans.activity.BindPhoneActivity;
import com.elrorio.starfans.activity.ChangeStarActivity;
import com.elrorio.starfans.activity.MyIncomeActivity;
import com.elrorio.starfans.activity.RankActivity;
import com.elrorio.starfans.activity.SearchActivity;
import com.elrorio.starfans.bean.event.IndexSelectBean;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.event.ChangeStarEvent;
import com.elrorio.starfans.event.ChangeToHomeVieoPage;
import com.elrorio.starfans.view.HomePageVideoPlayerView;
import com.elrorio.starfans.view.IndexPagerTitleView;
import com.elrorio.starfans.view.ZQVideoPlayerView;
import com.elrorio.starfans.view.dialog.PublishDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainIndexFragment extends BaseFragment {

    private MagicIndicator magicIndicator;
    private TextView starName;
    private TextView starSign;
    private ViewPager viewPager;
    /**
     * One title per page, in the same order as the child fragments added in onInitView; the tab
     * strip takes its count from this list, not from fragmentList.
     */
    private static final String[] CHANNELS = new String[]{"推荐", "图库", "视频"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page, set by page changes and tab clicks; getTitleView reads it to
     * choose white or black title colors.
     */
    private int currentPage = 0;

    @Override
    public int onCreateView() {
        return R.layout.fragment_index_main;
    }

    @Override
    protected void onCreateOnce() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFindView(View rootView) {
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.view_pager);
        starName = rootView.findViewById(R.id.btn_change);
        starSign = rootView.findViewById(R.id.tv_sign);
    }

    @Override
    protected void onRequestData(boolean isVisible) {

    }

    @Override
    protected void onInitView(View mParent) {
        initMagicIndicator();
        // The adapter reads fragmentList live, so it can be set while the list is still empty; the
        // notifyDataSetChanged below makes the pager pick up the three pages added next.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // A limit of 3 keeps every one of the three pages alive while another is shown, so
        // switching tabs does not tear down the child fragments.
        viewPager.setOffscreenPageLimit(3);
        fragmentList.add(new RecommendFragment());
        fragmentList.add(new HomeImageFragment());
        fragmentList.add(new HomeVideoFragment());
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        // Applies an index that jump received before the pager existed, then resets it to -1 so it
        // is used only once; for example jump(2) called early leaves selected at 2, and this line
        // shows the video page.
        if (selected >= 0) {
            viewPager.setCurrentItem(selected);
            selected = -1;
        }
        // MyApplication.currentStar must be non-null by the time the view is set up.
        starName.setText(MyApplication.currentStar.getStage_name());
        starSign.setText(MyApplication.currentStar.getSign());
    }

    @Override
    protected void onSetListener(View mParent) {
        mParent.findViewById(R.id.btn_search).setOnClickListener(v -> {
            SearchActivity.jumpSearch(context);
        });
        mParent.findViewById(R.id.btn_change).setOnClickListener(v -> {
            ChangeStarActivity.start(context);
        });
        mParent.findViewById(R.id.btn_income).setOnClickListener(v -> {
            MyIncomeActivity.start(context);
        });
        mParent.findViewById(R.id.btn_rank).setOnClickListener(v -> {
            RankActivity.start(context);
        });
        // Publishing needs a bound phone, so an unbound user is sent to BindPhoneActivity instead.
        // The dialog is created on the first tap and reused, and it is shown only if it is not
        // already showing, so repeated taps do not stack it.
        mParent.findViewById(R.id.ll_publish).setOnClickListener(v -> {
            if (!SimpleUser.isBindPhone()) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                startActivity(intent);
                return;
            }
            if (mPublishDialog == null) {
                mPublishDialog = new PublishDialog(getContext());
            }
            if (!mPublishDialog.isShowing()) {
                mPublishDialog.show();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Page 2 is the video page: light status bar mode is turned off there, in line
                // with the white titles that getTitleView uses for page 2, and the publish button
                // is hidden.
                if (position == 2) {
                    StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), false);
                    EventBus.getDefault().post(new ChangeToHomeVieoPage(true));
                    mParent.findViewById(R.id.ll_publish).setVisibility(View.GONE);
                } else {
                    StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), true);
                    EventBus.getDefault().post(new ChangeToHomeVieoPage(false));
                    mParent.findViewById(R.id.ll_publish).setVisibility(View.VISIBLE);
                    // Leaving the video page pauses the home video player if it is playing.
                    if (HomePageVideoPlayerView.getInstance().isPlaying()) {
                        HomePageVideoPlayerView.getInstance().pause();
                    }
                }
                // ZQVideoPlayerView keeps playing only on page 0; any other page pauses it.
                if (position != 0 && ZQVideoPlayerView.getInstance().isPlaying()) {
                    ZQVideoPlayerView.getInstance().pause();
                }
                // Rebuilds the title views so that getTitleView picks their colors again from the
                // updated currentPage.
                commonNavigatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // With CHANNELS this is always 3, the same as the number of child fragments.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

            IndexPagerTitleView simplePagerTitleView = new IndexPagerTitleView(context);
            simplePagerTitleView.setText(mDataList.get(index));

            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Colors are fixed when a title view is created, so they change only when this adapter
            // is notified, as onPageSelected does.
            if (currentPage == 2) {
                simplePagerTitleView.setNormalColor(Color.parseColor("#61FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
            } else {
                simplePagerTitleView.setNormalColor(Color.parseColor("#88000000"));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
            }
            simplePagerTitleView.setOnClickListener(v -> {
                // The bounds check uses fragmentList because the tab count comes from mDataList;
                // currentPage is set before the pager moves so the click and onPageSelected agree.
                if (index < fragmentList.size() && index >= 0) {
                    currentPage = index;
                    viewPager.setCurrentItem(index, true);
                    badgePagerTitleView.setBadgeView(null);
                }
            });
            badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);


            // The badge sits 2dp to the right of the title text and level with its top.
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            badgePagerTitleView.setAutoCancelBadge(true);
            return badgePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No indicator line is drawn; only the title colors mark the selected tab.
            return null;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Both players are paused whenever the fragment pauses, whichever page is showing.
        if (HomePageVideoPlayerView.getInstance().isPlaying()) {
            HomePageVideoPlayerView.getInstance().pause();
        }
        if (ZQVideoPlayerView.getInstance().isPlaying()) {
            ZQVideoPlayerView.getInstance().pause();
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, with 2dp of padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(context, 2));
        // Binding forwards the pager's scroll and selection to the tab strip, so tapping a title
        // and swiping both move the highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private PublishDialog mPublishDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // An open publish dialog is closed so it does not outlive the fragment.
        if (mPublishDialog != null && mPublishDialog.isShowing()) {
            mPublishDialog.dismiss();
        }
    }

    /**
     * hide()/show() does not reach child pages on its own, so their visible hint is set to match:
     * shown again, only the pager's current page is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).setUserVisibleHint(!hidden && i == viewPager.getCurrentItem());
        }
    }

    /**
     * -1 means no page index is waiting; any value of 0 or more is applied once in onInitView.
     */
    private int selected = -1;

    /**
     * With the pager found, the switch happens at once; otherwise the index waits in the selected
     * field.
     */
    public void jump(int selected) {
        if (viewPager != null) {
            viewPager.setCurrentItem(selected);
        } else {
            this.selected = selected;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeStar(ChangeStarEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the header TextViews can be
        // updated directly.
        starName.setText(event.star.getStage_name());
        starSign.setText(event.star.getSign());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void indexSelect(IndexSelectBean bean) {
        jump(bean.childIndex);
    }

}
