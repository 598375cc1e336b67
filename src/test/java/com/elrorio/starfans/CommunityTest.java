/*
 * Drives MainActivity's community tab and the points list screen under Robolectric, with responses
 * coming from the `ApiServer` returned by `StandIn.use()`. Some tests edit `server.data()` before
 * opening a screen to steer what is answered, then check the request parameters recorded by
 * `received` or `lastRequest`. `open` taps the tab and waits for the room list, and `nextStarted`
 * waits for and consumes one started intent. Some tests also set shared state such as
 * `PreferenceData`, MMKV entries, sticky EventBus events or `SystemDefaults`. `tearDown` clears
 * the sticky jump event and tears down the activity.
 */
package com.elrorio.starfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrorio.library.SystemDefaults;
import com.elrorio.library.http.EncryptionManager;
import com.elrorio.standin.ApiServer;
import com.elrorio.starfans.activity.ChatActivity;
import com.elrorio.starfans.activity.FollowUserActivity;
import com.elrorio.starfans.activity.MainActivity;
import com.elrorio.starfans.activity.PkActivity;
import com.elrorio.starfans.activity.PointsListActivity;
import com.elrorio.starfans.adapter.PointsListAdapter;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.event.MainJumpEvent;
import com.elrorio.starfans.preferences.PreferenceData;
import com.google.gson.JsonArray;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Its `data()` is a JSON object the tests edit; `received(path)` lists the params sent to a
     * path, in order.
     */
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        server = StandIn.use();
        // `setup()` takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so a sticky jump left in it would be replayed by
        // the next MainActivity.
        EventBus.getDefault().removeStickyEvent(MainJumpEvent.class);
        controller.pause().stop().destroy();
    }

    /** Opens the community tab; waits for the room list (typeid 4 always in it). */
    private void open() {
        view(R.id.tab_community).performClick();
        StandIn.waitFor(() -> view(R.id.pk_layout).getVisibility() == View.VISIBLE);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Peeking waits without consuming; `getNextStartedActivity` then consumes the intent, so the
     * next call sees the one after it.
     */
    private Intent nextStarted() {
        StandIn.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void roomListShowsTheBlocks() {
        open();
        assertEquals(View.VISIBLE, view(R.id.point_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.game_layout).getVisibility());
        // The default room list holds typeid 3, which shows the mall and stores true.
        assertTrue(PreferenceData.isShowPointMall());
    }

    @Test
    public void withoutTypeid3TheMallIsHidden() {
        // Starts from true so the test proves the room list turns it off.
        PreferenceData.setShowPointMall(true);
        JsonArray rooms = server.data().getAsJsonArray("rooms");
        // Removes index 1 and checks that it was typeid 3, so a change in the data order fails
        // here rather than later.
        assertEquals(3, rooms.remove(1).getAsJsonObject().get("typeid").getAsInt());
        open();
        assertEquals(View.GONE, view(R.id.point_layout).getVisibility());
        assertFalse(PreferenceData.isShowPointMall());
    }

    @Test
    public void pickedUserIsSavedOnlyAfterTheRelationSucceeds() {
        open();
        UserBean stranger = new UserBean();
        // The server rejects this uid, which is shown as a toast, and nothing is stored under
        // "result".
        stranger.setUid("404");
        pick(stranger, 1);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertNull(MMKV.defaultMMKV().decodeParcelable("result", UserBean.class));

        UserBean user = new UserBean();
        user.setUid("2");
        // The relation count is cumulative across picks, hence 2 on the second pick.
        pick(user, 2);
        assertEquals("2", MMKV.defaultMMKV().decodeParcelable("result", UserBean.class).getUid());
        view(R.id.tree_hole_layout).performClick();
        // The tree-hole tap passes the stored user on as the "user" extra.
        assertEquals("2", ((UserBean) nextStarted().getParcelableExtra("user")).getUid());
    }

    /**
     * Opens the picker through `switch_iv` and checks its target, then delivers `user` as the
     * result. It then waits until the server has seen `sent` relation requests in total and the
     * progress dialog has closed.
     */
    private void pick(UserBean user, int sent) {
        view(R.id.switch_iv).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(FollowUserActivity.class.getName(), picker.intent.getComponent().getClassName());
        // as on a device, the host is stopped while the picker is open
        controller.pause().stop();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("result", user));
        controller.restart().resume();
        // The dialog is up as soon as the result arrives, before the relation request has been
        // answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StandIn.waitFor(() -> server.received("/dy/treehole/relation").size() == sent
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void badgeShowsTheCount() {
        // Collects every value posted on "messageCount". `observeForever` needs no lifecycle
        // owner, so the observer is removed by hand at the end.
        List<Integer> posted = new ArrayList<>();
        Observer<Integer> observer = posted::add;
        LiveEventBus.get("messageCount", Integer.class).observeForever(observer);
        // Paired with `texts`: 99 shows as is, 0 hides the badge, and 150 is capped to "99+".
        int[] counts = {99, 0, 150};
        String[] texts = {"99", null, "99+"};
        for (int i = 0; i < counts.length; i++) {
            server.data().addProperty("treehole_count", counts[i]);
            // Leaving the tab and coming back makes the count get fetched again, and each round
            // posts one value.
            view(R.id.tab_home).performClick();
            view(R.id.tab_community).performClick();
            // A final copy of the round number for the lambda; round i waits for its i+1th post.
            int n = i + 1;
            StandIn.waitFor(() -> posted.size() == n);
            TextView badge = (TextView) view(R.id.message_count);
            if (texts[i] == null) {
                assertEquals(View.GONE, badge.getVisibility());
            } else {
                assertEquals(View.VISIBLE, badge.getVisibility());
                assertEquals(texts[i], badge.getText().toString());
            }
        }
        LiveEventBus.get("messageCount", Integer.class).removeObserver(observer);
    }

    @Test
    public void quickMatchJoinsAWaitingRoomElseCreatesOne() {
        open();
        view(R.id.pk_match_room).performClick();
        // With no room waiting, the match starts a create screen and passes no room id.
        Intent create = nextStarted();
        assertNull(create.getStringExtra("roomId"));

        PkActivity pk = Robolectric.buildActivity(PkActivity.class, create).setup().get();
        StandIn.waitFor(() -> ((TextView) pk.findViewById(R.id.tv_room)).getText().toString().startsWith("房间号："));
        // The room label "房间号：" is four characters long, so `substring(4)` leaves just the id.
        String roomId = ((TextView) pk.findViewById(R.id.tv_room)).getText().toString().substring(4);

        view(R.id.pk_match_room).performClick();
        // The second match finds the room opened above and passes its id.
        Intent join = nextStarted();
        assertEquals(roomId, join.getStringExtra("roomId"));
        assertEquals("匹配成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchRoomNeedsACode() {
        open();
        view(R.id.pk_search_room).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_enter).performClick();
        // An empty code only shows a toast; the dialog stays open.
        assertEquals("请填写房间号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_room_code)).setText(" 1001 ");
        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals("1001", nextStarted().getStringExtra("roomId"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gameUrlFollowsTheTestFlag() throws InterruptedException {
        open();
        view(R.id.game_layout).performClick();
        Uri url = Uri.parse(nextStarted().getStringExtra("url"));
        assertEquals("http", url.getScheme());
        // With the test flag as StandIn leaves it, the URL is plain http on the dev host.
        assertEquals("dev.m.app.example", url.getHost());
        String query = url.getEncodedQuery();
        // Takes everything after "token=" (6 characters) to the end of the query, so the token
        // must be the last parameter.
        Map<String, String> token = EncryptionManager.parseDefaultParamsStr(query.substring(query.indexOf("token=") + 6));
        assertEquals("21", token.get("_appid"));

        // Turning the flag off switches the same tap to https and the other host.
        SystemDefaults.getInstance().setValue("BOOLEAN_TEST", false);
        Thread.sleep(1100); // the click is throttled for a second
        view(R.id.game_layout).performClick();
        url = Uri.parse(nextStarted().getStringExtra("url"));
        assertEquals("https", url.getScheme());
        assertEquals("m.app.example", url.getHost());
    }

    @Test
    public void stickyJump101ReplaysTheTreeHoleTap() {
        UserBean user = new UserBean();
        user.setUid("9");
        user.setStage_name("晚风");
        // The stored user and the sticky jump code 101 are set before the tab opens, so its
        // handling replays the tree-hole tap.
        MMKV.defaultMMKV().encode("result", user);
        EventBus.getDefault().postSticky(new MainJumpEvent(101));
        open();
        Intent chat;
        do { // pages other tests left on EventBus may start others
            chat = nextStarted();
        } while (!chat.getComponent().getClassName().equals(ChatActivity.class.getName()));
        // The replayed tap also reports the click to the server.
        StandIn.waitFor(() -> server.lastRequest("/dy/treehole/report_click") != null);

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // The chat title is built from the stored user's stage name.
        assertEquals("与 晚风 的对话", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        // Waits for the first page of 20 items, then refreshes inside `StandIn.offline`, where
        // requests fail. The spinner must still stop.
        Activity screen = Robolectric.buildActivity(PointsListActivity.class).setup().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        PointsListAdapter adapter = (PointsListAdapter) ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter();
        StandIn.waitFor(() -> adapter.getItems().size() == 20);
        StandIn.offline(() -> {
            refresh.setRefreshing(true);
            // `setRefreshing(true)` does not notify the listener, so the stored `mListener` is
            // fetched by reflection and called directly.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            StandIn.waitFor(() -> !refresh.isRefreshing());
        });
    }

    @Test
    public void pointsComeInPagesOfTwentyUntilAShortOne() {
        TimeZone zone = TimeZone.getDefault();
        // The row's time text depends on the default zone, so the zone is pinned to UTC and
        // restored in `finally`.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Activity screen = Robolectric.buildActivity(PointsListActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycle_view);
            PointsListAdapter adapter = (PointsListAdapter) list.getAdapter();
            // Waits for both the data and a laid-out first row before reading its text.
            StandIn.waitFor(() -> adapter.getItems().size() == 20 && list.getChildCount() > 0);
            assertEquals("2024/05/29", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
            // Reaching the last of the 20 rows loads page 2, which holds 5 items, so the total
            // becomes 25.
            list.scrollToPosition(19);
            StandIn.waitFor(() -> adapter.getItems().size() == 25);
            assertEquals(26, adapter.getItemCount()); // the "没有更多了" footer
            // Scrolling to the footer position and waiting for its holder shows that it is bound.
            list.scrollToPosition(25);
            StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(25) != null);
            List<Map<String, String>> sent = server.received("/dy/integral/get_list");
            assertEquals(2, sent.size());
            // The second request asks for page "2" with a page size of "20".
            assertEquals("2", sent.get(1).get("page"));
            assertEquals("20", sent.get(1).get("count"));
            // a refresh after the short page lets the list load more again
            SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
            // The refresh is the 3rd request and reloads 20 items. Scrolling to the end again must
            // send a 4th request, which shows that loading more is allowed again.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            StandIn.waitFor(() -> adapter.getItems().size() == 20);
            list.scrollToPosition(19);
            StandIn.waitFor(() -> server.received("/dy/integral/get_list").size() == 4);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
