/*
 * Shows a swipeable full-screen pager of images passed in the intent, opening at the given
 * position, with an optional button that opens a share dialog for the current image. When a
 * DownloadShowAdEvent of type 1 arrives, a reward video ad is loaded and shown. Its listener sets
 * isAdReward and isAdClose. onResume checks both flags, then asks the dialog to download. If an id
 * was given, it also requests the income for watching, shows a toast with the amount and posts
 * DownloadSuccessEvent. Both flags are then cleared, so one watched ad gives one download.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.common.utils.ToastUtil;
import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.UIToast;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.DetailImageAdapter;
import com.elrorio.starfans.bean.ImageBean;
import com.elrorio.starfans.event.DownloadShowAdEvent;
import com.elrorio.starfans.event.DownloadSuccessEvent;
import com.elrorio.starfans.request.PlayAdIncomeRequest;
import com.elrorio.starfans.view.ImageButton;
import com.elrorio.starfans.view.dialog.ShareImageDialog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大图查看界面，支持保存和分享
 */
public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager2 viewPager;
    private ArrayList<ImageBean> imageBeans;
    private int position;
    private View shareView;
    private ShareImageDialog shareDialog;
    private boolean isShowShare;
    private String id;
    /**
     * Defaults to true here and in onInitData when the extra is missing.
     */
    private boolean incomeSwitch = true;
    private boolean isDownload = false;
    private RewardVideoAD rewardVideoAD;
    /**
     * 广告是否观看完成
     */
    private boolean isAdReward = false;
    /**
     * 广告是否关闭
     */
    private boolean isAdClose = false;
    private ImageButton imageButton;

    /**
     * This form sets no income or download extras, so incomeSwitch becomes true and isDownload
     * false.
     */
    public static void jump(Context context, ArrayList<ImageBean> imageBeans, int position, boolean isShowShare, String id) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("images", imageBeans);
        intent.putExtra("position", position);
        intent.putExtra("isShowShare", isShowShare);
        intent.putExtra("id", id);

        context.startActivity(intent);
    }

    /**
     * This form sets no share extra, so the share button defaults to visible.
     */
    public static void jump(Context context, ArrayList<ImageBean> imageBeans, int position, String id, boolean incomeSwitch, boolean isDownload) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("images", imageBeans);
        intent.putExtra("position", position);
        intent.putExtra("id", id);
        intent.putExtra("incomeSwitch", incomeSwitch);
        intent.putExtra("isDownload", isDownload);
        context.startActivity(intent);
    }

    @Override
    protected void onFindView() {
        viewPager = findViewById(R.id.view_pager);
        shareView = findViewById(R.id.iv_setting);
    }

    @Override
    protected boolean onInitData() {
        imageBeans = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        isShowShare = getIntent().getBooleanExtra("isShowShare", true);
        id = getIntent().getStringExtra("id");
        incomeSwitch = getIntent().getBooleanExtra("incomeSwitch", true);
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        // Reports false when no image list was passed.
        return imageBeans != null;
    }

    @Override
    protected void onInitView() {
        DetailImageAdapter detailImageAdapter = new DetailImageAdapter(imageBeans);
        viewPager.setAdapter(detailImageAdapter);
        viewPager.setCurrentItem(position);
        shareView.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSetListener() {

    }

    @Override
    protected void onRequestData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_setting) {
            showSetting();
        } else {
            finish();
        }
    }

    /**
     * 弹出分享对话框
     */
    private void showSetting() {

        shareDialog = new ShareImageDialog(context);
        shareDialog.setContentView(R.layout.dialog_share_image);
        // Shares the image currently on screen, not the one the screen opened at.
        shareDialog.setShareData(imageBeans.get(viewPager.getCurrentItem()).getUrl(), context);
        shareDialog.setIncomeSwitch(incomeSwitch);
        shareDialog.setIsDownload(isDownload);

        shareDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //观看广告后点击下载
        if (isAdClose && isAdReward) {
            if (shareDialog != null) {
                shareDialog.download();
            }
            //回调接口
            if (!TextUtils.isEmpty(id)) {
                PlayAdIncomeRequest request = new PlayAdIncomeRequest(id);
                request.execute(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String s) {
                        try {
                            // The income response is parsed as JSON; a missing "income" field
                            // reads as 0 through optInt.
                            JSONObject jsonObject = new JSONObject(s);
                            int income = jsonObject.optInt("income");
                            UIToast.show(ImageDetailActivity.this, "获得" + income + "票根");
                            EventBus.getDefault().post(new DownloadSuccessEvent(id));
                            isDownload = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Clearing both flags stops later resumes from downloading again.
            isAdClose = false;
            isAdReward = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAd(DownloadShowAdEvent showAdEvent) {
        // Only download events of type 1 trigger an ad; others are ignored.
        if (showAdEvent.getDownLoadType() != 1) {
            return;
        }
        showAd();

    }

    private void showAd() {

        // A new ad object is built on every request. The listener shows the ad as soon as it
        // loads.
        rewardVideoAD = new RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.e(TAG, "onADLoad: ");
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "onVideoCached: ");

            }

            @Override
            public void onADShow() {
                Log.e(TAG, "onADShow: ");

            }

            @Override
            public void onADExpose() {
                Log.e(TAG, "onADExpose: ");

            }

            @Override
            public void onReward() {
                Log.e(TAG, "onReward: ");
                // Set only when the reward is granted; closing the ad early leaves it false, so no
                // download happens.
                isAdReward = true;
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "onADClick: ");

            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG, "onVideoComplete: ");
            }

            @Override
            public void onADClose() {
                Log.e(TAG, "onADClose: ");

                isAdClose = true;

            }

            @Override
            public void onError(AdError adError) {
                // On failure neither flag is set, so onResume does not download.
                Log.e(TAG, "onError: " + adError.getErrorMsg());
                ToastUtil.showToast(getApplicationContext(), "获取广告失败");
            }
        });
        rewardVideoAD.loadAD();
    }


}
