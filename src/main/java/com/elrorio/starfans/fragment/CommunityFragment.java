/*
 * Drives the community screen, with entries for the tree-hole chat, the daily-answer star picker,
 * the points mall, PK rooms and a web game. onRequestData restores the cached tree-hole user from
 * MMKV and loads the room list, which decides which sections are visible and may replace that
 * user. It also loads the unread-message count for the badge. Picking a user goes through
 * FollowUserActivity with request code 1000. onActivityResult then binds the choice on the server
 * and caches it under RESULT_KEY. EventBus registration in onCreateOnce is paired with
 * unregistration in onDestroy, and a sticky MainJumpEvent can open the tree hole by simulating a
 * click.
 */
package com.elrorio.starfans.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elrorio.library.SystemDefaults;
import com.elrorio.library.base.BaseFragment;
import com.elrorio.library.base.recyclerView.AdapterGridLayoutManager;
import com.elrorio.library.http.BaseApiBean;
import com.elrorio.library.http.EncryptionManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.AppContext;
import com.elrorio.library.utils.DeviceUtil;
import com.elrorio.library.utils.UIToast;
import com.elrorio.library.utils.UIUtils;
import com.elrorio.starfans.R;
import com.elrorio.starfans.activity.ChatActivity;
import com.elrorio.starfans.activity.FollowUserActivity;
import com.elrorio.starfans.activity.MyPointsActivity;
import com.elrorio.starfans.activity.PkActivity;
import com.elrorio.starfans.activity.WebActivity;
import com.elrorio.starfans.adapter.StarsAdapter;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.RoomBean;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.TreeHoleMessageCountBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.event.MainJumpEvent;
import com.elrorio.starfans.preferences.PreferenceData;
import com.elrorio.starfans.request.PkMatchRequest;
import com.elrorio.starfans.request.ReportRequest;
import com.elrorio.starfans.request.RoomListRequest;
import com.elrorio.starfans.request.StarsRequest;
import com.elrorio.starfans.request.TreeHoleMessageCountRequest;
import com.elrorio.starfans.request.TreeholeRelationRequest;
import com.elrorio.starfans.utils.ImgLoadUtil;
import com.elrorio.starfans.view.dialog.BottomDialog;
import com.elrorio.starfans.view.dialog.LoadingDialog;
import com.elrorio.starfans.view.dialog.PkSearchRoomDialog;
import com.elrorio.starfans.view.recyclerview.SpaceItemDecoration;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseFragment {

    private ImageView           holeHeaderView;
    /**
     * Disposables for the four throttled click streams, captured in onSubscribe so onDestroy can
     * dispose them.
     */
    private Disposable          dailyAnswers;
    private Disposable          treeHole;
    private Disposable          pointMall;
    private Disposable          game;
    private View                treeHoleView;
    private View                dailyAnswersLayout;
    private View                pointMallLayout;
    private TextView            treeHoleTimesView;
    private TextView            dailyAnswersTimes;
    private BottomDialog        mSelectStarDialog;
    /**
     * After a successful load this holds at most 15 stars behind a leading "全部" entry with an
     * empty id. Dialog positions index straight into it.
     */
    private List<StarBean>      starList;
    private TextView            messageView;
    /**
     * Tree-hole chat partner. When it is null, a tree-hole click opens the user picker instead of
     * the chat.
     */
    private UserBean            result;
    /**
     * MMKV key shared by the read in onRequestData and the write after a successful bind in
     * onActivityResult.
     */
    private static final String RESULT_KEY  = "result";
    private Timer               timer;

    private int                 lastTime;
    private RewardVideoAD       rewardVideoAD;
    private boolean             isReward;
    private LoadingDialog       loadingDialog;
    private PkSearchRoomDialog  pkSearchDialog;


    private TextView pkCreatRoom;
    private TextView pkSearchRoom;
    private TextView pkMatchRoom;
    private View  gameLayout;
    private View  pkLayout;
    private RecyclerView      rvStars;
    private StarsAdapter      starsAdapter;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_community;
    }

    @Override
    protected void onCreateOnce() {
        // Registered once per instance, so sticky events posted earlier are delivered as soon as
        // this runs.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onFindView(View view) {
        holeHeaderView = view.findViewById(R.id.tree_hole_image);
        treeHoleView = view.findViewById(R.id.tree_hole_layout);
        dailyAnswersLayout = view.findViewById(R.id.daily_answers_layout);
        pointMallLayout = view.findViewById(R.id.point_layout);
        treeHoleTimesView = view.findViewById(R.id.tree_hole_times);
        dailyAnswersTimes = view.findViewById(R.id.daily_answers_times);
        messageView = view.findViewById(R.id.message_count);
        pkCreatRoom = view.findViewById(R.id.pk_creat_room);
        pkSearchRoom = view.findViewById(R.id.pk_search_room);
        pkMatchRoom = view.findViewById(R.id.pk_match_room);
        gameLayout = view.findViewById(R.id.game_layout);
        pkLayout = view.findViewById(R.id.pk_layout);
    }

    @Override
    protected void onSetListener(View view) {
        // The picker's answer arrives in onActivityResult. That method checks only for non-null
        // data, not this request code.
        holeHeaderView.setOnClickListener(v -> FollowUserActivity.start(CommunityFragment.this,1000));

        view.findViewById(R.id.switch_iv).setOnClickListener(v -> FollowUserActivity.start(CommunityFragment.this,1000));

        // throttleFirst passes the first click in each one-second window and drops the rest, which
        // stops double taps from opening the dialog or activity twice.
        RxView.clicks(dailyAnswersLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dailyAnswers = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        showSelectStarDialog();
                        MobclickAgent.onEvent(context, "answerClick");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        RxView.clicks(treeHoleView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        treeHole = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // With no partner yet the user is sent to pick one. Otherwise the chat
                        // opens and the unread badge is hidden, since the messages are about to be
                        // seen.
                        if (result == null) {
                            FollowUserActivity.start(CommunityFragment.this,1000);
                        } else {
                            ReportRequest.reportTreeClick();
                            ChatActivity.start(requireContext(), result);
                            messageView.setVisibility(View.GONE);
                        }
                        MobclickAgent.onEvent(context, "tree");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        RxView.clicks(pointMallLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                pointMall = d;
            }

            @Override
            public void onNext(Object o) {
                MyPointsActivity.start(getContext());
                MobclickAgent.onEvent(context, "shoppingClick","2");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        pkCreatRoom.setOnClickListener(v -> PkActivity.creatRoom(getContext()));

        pkSearchRoom.setOnClickListener(v -> {
            // The dialog is built on first use and reused afterwards, and its callback dismisses
            // it through this same field.
            if (pkSearchDialog == null) {
                pkSearchDialog = new PkSearchRoomDialog(getContext(), roomCode -> {
                    // An empty room code only shows a toast and leaves the dialog open for another
                    // try.
                    if (TextUtils.isEmpty(roomCode)) {
                        UIToast.show(context, "请填写房间号");
                    } else {
                        PkActivity.joinRoom(getContext(), roomCode);
                        pkSearchDialog.dismiss();
                    }
                });
            }
            pkSearchDialog.show();
        });

        // A response with "room_id" joins that room. A response without it, or one that fails to
        // parse, is routed to onError, whose fallback creates a new room for the user.
        pkMatchRoom.setOnClickListener(v -> new PkMatchRequest().execute(new RequestCallback<String>() {
            @Override
            public void onSuccess(int code, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("room_id")) {
                        PkActivity.joinRoom(getContext(), jsonObject.optString("room_id"));
                        UIToast.show(getContext(), "匹配成功");
                    } else {
                        onError(1,"");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(1,"");
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                PkActivity.creatRoom(getContext());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));

        RxView.clicks(gameLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                game = d;
            }

            @Override
            public void onNext(Object o) {
                enterGame();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void enterGame() {
        // Every value is turned into one string by EncryptionManager.buildDefaultParamsStr and
        // passed in the game URL together with the uid.
        Map<String,String> params = new HashMap<>();
        params.put("_appid","21");
        params.put("_appversion","1.0.0");
        params.put("_accesstoken",SimpleUser.getSession());
        // Request time is the current epoch time in milliseconds, written as a decimal string.
        params.put("_requesttime",System.currentTimeMillis() + "");
        params.put("_uid",SimpleUser.getUid());
        params.put("_device",Build.MODEL);
        params.put("_systemver",Build.VERSION.RELEASE);
        params.put("_did", DeviceUtil.getDid(AppContext.getContext()));
        params.put("_device_token", SystemDefaults.getInstance().getValue("UM_TOKEN",""));
        params.put("_channel",DeviceUtil.getChannel());

        String access = EncryptionManager.buildDefaultParamsStr(params);
        String host;
        // Both checks read the same BOOLEAN_TEST flag: a test build pairs the dev host with the
        // plain HTTP prefix, and a release build pairs the release host with HTTPS.
        if (SystemDefaults.getInstance().getValue("BOOLEAN_TEST",false)){
            host = RequestConstants.HOST_DEV_M;
        } else {
            host = RequestConstants.HOST_RELEASE_M;
        }

        String prefix;
        if (SystemDefaults.getInstance().getValue("BOOLEAN_TEST",false)){
            prefix = RequestConstants.HTTP;
        } else {
            prefix = RequestConstants.HTTPS;
        }

        String url = prefix + host + String.format(RequestConstants.DEYUN_GAME_URL,SimpleUser.getUid(),access);

        WebActivity.start(getActivity(),url,"",false);
    }

    @Override
    protected void onRequestData(boolean isFirstLoad) {

        // The cached partner is read before the network call, so onFinish can still load the
        // header avatar if the room list gives no type 1 entry.
        result = MMKV.defaultMMKV().decodeParcelable(RESULT_KEY, UserBean.class);
        new RoomListRequest().execute(new RequestCallback<BaseApiListBean<RoomBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<RoomBean> response) {
                // Set only by a type 3 entry. If none arrives, the mall is hidden and false is
                // saved through PreferenceData.
                boolean showPointMall = false;
                for (RoomBean bean : response.getList()){
                    // A type 1 entry replaces the cached partner, filling empty fields with fixed
                    // values. If several arrive, the last one wins. This user is not written to
                    // MMKV here.
                    if (bean.getTypeid() == 1){
                        result = new UserBean();
                        result.setUid(TextUtils.isEmpty(bean.getUid()) ? "100136" : bean.getUid());
                        result.setAvatar(TextUtils.isEmpty(bean.getAvatar()) ? "http://img.app.example/default_avatar.png" : bean.getAvatar());
                        result.setStage_name(TextUtils.isEmpty(bean.getStage_name()) ? "张三" : bean.getStage_name());
                    }
                    if (bean.getTypeid() == 3){
                        showPointMall = true;
                        pointMallLayout.setVisibility(View.VISIBLE);
                        PreferenceData.setShowPointMall(true);
                    }

                    // The PK and game sections are only ever made visible here. This code never
                    // hides them again.
                    if (bean.getTypeid() == 4){
                        pkLayout.setVisibility(View.VISIBLE);
                    }
                    
                    if (bean.getTypeid() == 5){
                        gameLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (!showPointMall){
                    pointMallLayout.setVisibility(View.GONE);
                    PreferenceData.setShowPointMall(false);
                }
            }
            
            @Override
            public void onFinish() {
                super.onFinish();
                // Shows the avatar of whichever partner is set at this point, either the room-list
                // one or the cached one.
                if (result != null){
                    ImgLoadUtil.loadIntoView(holeHeaderView, result.getAvatar(), true);
                }
            }
        });

        new TreeHoleMessageCountRequest().execute(new RequestCallback<TreeHoleMessageCountBean>() {
            @Override
            public void onSuccess(int code, TreeHoleMessageCountBean response) {
                // A count of 0 or less hides the badge instead of showing "0".
                if (response.getCount() > 0) {
                    messageView.setVisibility(View.VISIBLE);
                    // Counts above 99 show as "99+". For example, 150 becomes "99+" and 99 stays
                    // "99".
                    messageView.setText(response.getCount() > 99 ? "99+" : response.getCount() + "");
                } else {
                    messageView.setVisibility(View.GONE);
                }
                // The count is posted on the "messageCount" channel even when it is 0, so
                // observers elsewhere can clear their own badges.
                LiveEventBus.get("messageCount", Integer.class)
                        .post(response.getCount());
            }
        });


        //umeng统计 社区展示
        MobclickAgent.onEvent(context, "communityShow");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            result = data.getParcelableExtra("result");
            LoadingDialog dialog = new LoadingDialog(requireActivity());
            dialog.show();
            // The choice is sent to the server first. Only on success is it cached under
            // RESULT_KEY and shown in the header, and the loading dialog is dismissed in onFinish
            // in either case.
            new TreeholeRelationRequest(result.getUid()).execute(new RequestCallback<BaseApiBean>() {
                @Override
                public void onSuccess(int code, BaseApiBean response) {
                    MMKV.defaultMMKV().encode(RESULT_KEY, result);
                    ImgLoadUtil.loadIntoView(holeHeaderView, result.getAvatar(), true);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ToastUtil.showToast(requireContext(),message);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // lastTime is reset and any running timer is cancelled each time the fragment comes back
        // to the foreground.
        lastTime = 0;
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        // Each click stream is disposed only if it was subscribed and is still live.
        if (dailyAnswers != null && !dailyAnswers.isDisposed()) {
            dailyAnswers.dispose();
        }
        if (treeHole != null && !treeHole.isDisposed()) {
            treeHole.dispose();
        }
        if (pointMall != null && !pointMall.isDisposed()) {
            pointMall.dispose();
        }

        if (game != null && !game.isDisposed()) {
            game.dispose();
        }

        if (mSelectStarDialog != null) {
            mSelectStarDialog.dismiss();
            mSelectStarDialog = null;
        }
        // Matches the registration in onCreateOnce, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInitView(View view) {
    }

    /**
     * Being sticky, the event reaches this fragment even if it was posted before registration.
     * Action 101 fires a tree-hole click after 300 ms, going through the same throttled path as a
     * real tap.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MainJumpEvent event) {

        if (event.action == 101){
            new Handler().postDelayed(() -> treeHoleView.performClick(),300 );
        }

    }

    /**
     * 显示每日答题选星弹窗
     */
    private void showSelectStarDialog() {
        // The dialog, grid and adapter are built once. The star list is fetched only at that first
        // build, and only if it is still empty.
        if (mSelectStarDialog == null) {
            mSelectStarDialog = new BottomDialog(getContext(), R.style.TransparentDialog);
            mSelectStarDialog.setContentView(R.layout.dialog_select_star_question);
            mSelectStarDialog.findViewById(R.id.iv_close).setOnClickListener(v -> mSelectStarDialog.dismiss());
            rvStars = mSelectStarDialog.findViewById(R.id.recyclerview);

            starsAdapter = new StarsAdapter();
            AdapterGridLayoutManager manager = new AdapterGridLayoutManager(getContext(), 4);
            rvStars.setLayoutManager(manager);

            rvStars.addItemDecoration(new SpaceItemDecoration(UIUtils.dp2px(25)));
            rvStars.setAdapter(starsAdapter);

            if (starList == null || starList.size() <= 0) {
                getStars();
            }

            starsAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Position indexes starList directly, so position 0 opens the chat with the "全部"
                // entry's empty id.
                StarBean starBean = starList.get(position);
                ChatActivity.start(requireContext(),starBean.getId());
            });
        }
        mSelectStarDialog.show();
    }


    private void getStars() {
        new StarsRequest("", 1).execute(new RequestCallback<BaseApiListBean<StarBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<StarBean> response) {
                super.onSuccess(code, response);
                if (response != null && response.getList() != null && response.getList().size() != 0) {
                    // Keeps at most 15 stars. For example, 20 returned gives the first 15 and then
                    // 16 cells with the leading entry, while 8 returned gives 9 cells.
                    starList = response.getList().size() >= 15 ? response.getList().subList(0, 15) : response.getList();
                    StarBean bean = new StarBean();
                    bean.setId("");
                    bean.setStage_name("全部");
                    bean.setAvatar("");
                    bean.setSign("全");
                    // The "全部" entry is inserted at index 0, ahead of the stars, before the list
                    // is handed to the adapter.
                    starList.add(0, bean);
                    starsAdapter.setNewInstance(starList);
                }
            }
        });

    }
}
