package com.elrorio.starfans.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.bean.UploadBean;
import com.elrorio.library.http.BaseApiBean;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.http.UploadCallBack;
import com.elrorio.library.utils.UIToast;
import com.elrorio.starfans.MyApplication;
import com.elrorio.starfans.R;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.base.http.SimpleUploadUtil;
import com.elrorio.starfans.bean.event.IndexSelectBean;
import com.elrorio.starfans.bean.event.UploadVideoBean;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.preferences.PreferenceData;
import com.elrorio.starfans.request.PublishPostRequest;
import com.elrorio.starfans.request.PublishRequest;
import com.elrorio.starfans.request.PublishTicketRequest;
import com.elrorio.starfans.fragment.CommunityFragment;
import com.elrorio.starfans.fragment.MainIndexFragment;
import com.elrorio.starfans.fragment.MessageFragment;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start screen: the home, community, messages and 我的 tabs over a bottom bar. Each tab's page
 * is added the first time it is chosen and then only hidden and shown again. The first start
 * opens the recommended stars once.
 */
public class MainActivity extends BaseActivity {

    private static final String[] TAGS = {"home", "community", "message", "mine"};
    /** 我的 page's entries to FollowUserActivity, by its type 0, 1, 2. */
    private static final int[] MINE_LISTS = {R.id.mine_follow_user, R.id.mine_follow_star, R.id.mine_fans};

    private TextView[] tabs;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onFindView() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_community),
                findViewById(R.id.tab_message), findViewById(R.id.tab_mine)};
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        showTab(0);
    }

    @Override
    protected void onSetListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void onRequestData() {
        // The pages load their own data; the first start opens the recommended stars.
        if (!PreferenceData.isRecommendShown()) {
            PreferenceData.setRecommendShown(true);
            startActivity(new Intent(context, RecommendFollowActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
        for (int i = 0; i < MINE_LISTS.length; i++) {
            if (MINE_LISTS[i] == v.getId()) {
                FollowUserActivity.start(context, i, SimpleUser.getUid());
            }
        }
        if (v.getId() == R.id.mine_feedback) {
            startActivity(new Intent(context, FeedBackActivity.class));
        }
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment other = manager.findFragmentByTag(TAGS[i]);
            if (i != index && other != null && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        Fragment fragment = manager.findFragmentByTag(TAGS[index]);
        boolean firstShow = fragment == null;
        if (firstShow) {
            fragment = newPage(index);
            transaction.add(R.id.main_container, fragment, TAGS[index]);
        } else {
            transaction.show(fragment);
        }
        // Now, so that the messages page has its views before setType loads its list; state loss
        // allowed, as a publish switches the tab while this screen is stopped behind it.
        transaction.commitNowAllowingStateLoss();
        if (firstShow && fragment instanceof MessageFragment) {
            ((MessageFragment) fragment).setType(1);
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    private Fragment newPage(int index) {
        if (index == 0) {
            return new MainIndexFragment();
        } else if (index == 1) {
            return CommunityFragment.newInstance();
        } else if (index == 2) {
            return new MessageFragment();
        }
        return new MinePage();
    }

    /**
     * 我的: the user's own lists and feedback; its entries reach onClick through android:onClick.
     */
    public static class MinePage extends Fragment {
        public MinePage() {
            super(R.layout.fragment_mine);
        }
    }

    /**
     * After a publish: the tab to show; MainIndexFragment turns to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexSelect(IndexSelectBean bean) {
        showTab(bean.index);
    }

    /**
     * A video publish handed on by PublishPostActivity or PublishTicketActivity: the video is
     * uploaded off the main thread, then published with the uploaded url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideo(UploadVideoBean bean) {
        File file = new File(PathUtils.getPath(this, bean.videoUri));
        SimpleUploadUtil.startUpload(RequestConstants.UPLOAD_IMAGE, file, new UploadCallBack() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                PublishRequest request;
                if (bean.isPost) {
                    request = new PublishPostRequest(bean.content, uploadBean.getUrl(), " ", bean.location, bean.share, MyApplication.currentStar.getId());
                } else {
                    request = new PublishTicketRequest(bean.location, bean.content, bean.type, bean.share);
                    request.setVideoUrl(uploadBean.getUrl());
                }
                request.execute(new RequestCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(int code, BaseApiBean data) {
                        UIToast.show(context, "发布成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIToast.show(context, msg);
                    }
                });
            }

            @Override
            public void onFail() {
                // The upload callback runs on the upload thread.
                runOnUiThread(() -> UIToast.show(context, "视频上传失败"));
            }
        });
    }
}
