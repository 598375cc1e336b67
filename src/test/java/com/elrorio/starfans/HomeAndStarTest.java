/*
 * Covers star switching through `ChangeStarActivity` and `StarSearchActivity`, the search handoff,
 * the home feed and its pager, publishing gated on a bound phone, the ranking, and a saved star
 * with the income screen. Taps are checked against shared state such as
 * `MyApplication.currentStar`, `PreferenceData` and `SimpleUser`, as well as against started
 * intents. `clickRow` waits for a row's ViewHolder before clicking it, since rows appear only
 * after the data loads. `title` reaches the pager's title views inside the `CommonNavigator`.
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
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrorio.starfans.activity.BindPhoneActivity;
import com.elrorio.starfans.activity.ChangeStarActivity;
import com.elrorio.starfans.activity.MainActivity;
import com.elrorio.starfans.activity.MyIncomeActivity;
import com.elrorio.starfans.activity.PublishTicketActivity;
import com.elrorio.starfans.activity.RankActivity;
import com.elrorio.starfans.activity.SearchActivity;
import com.elrorio.starfans.activity.StarSearchActivity;
import com.elrorio.starfans.bean.ImageBean;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.event.ChangeStarEvent;
import com.elrorio.starfans.preferences.PreferenceData;
import com.elrorio.starfans.view.HomePageVideoPlayerView;
import com.elrorio.starfans.view.dialog.PublishDialog;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeAndStarTest {

    @Before
    public void setUp() {
        StandIn.use();
    }

    @Test
    public void starIsPickedFromTheListAndFromRecent() {
        // Stores recent ids oldest first, including "gone", which matches no star. The recent row
        // below shows the known ids newest first: 5, 4, 3.
        for (String id : new String[]{"3", "gone", "4", "5"}) {
            PreferenceData.setRecentlyStarIds(id);
        }
        ChangeStarActivity first = Robolectric.buildActivity(ChangeStarActivity.class).setup().get();
        RecyclerView all = first.findViewById(R.id.rv_all);
        StandIn.waitFor(() -> all.getAdapter().getItemCount() > 5);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_recently).getVisibility());
        assertEquals(Arrays.asList("5", "4", "3"), ids(first.findViewById(R.id.rv_recently)));
        // The first entry, "全部", has an empty id. Picking it sets that empty id and leaves the
        // stored recent list as it was.
        assertEquals("全部", ((StarBean) adapter(all).getData().get(0)).getStage_name());
        clickRow(all, 0);
        assertTrue(first.isFinishing());
        assertEquals("", MyApplication.currentStar.getId());
        assertEquals(Arrays.asList("3", "gone", "4", "5"), PreferenceData.getRecentlyStarIds());

        ChangeStarActivity second = Robolectric.buildActivity(ChangeStarActivity.class).setup().get();
        RecyclerView recent = second.findViewById(R.id.rv_recently);
        StandIn.waitFor(() -> recent.getAdapter().getItemCount() == 3);
        // Row 1 of the recent list is star 4. Picking it saves the selection and moves "4" to the
        // end of the stored list, while "gone" stays in place.
        clickRow(recent, 1);
        assertTrue(second.isFinishing());
        assertEquals("4", MyApplication.currentStar.getId());
        assertEquals("4", PreferenceData.getSelectStar().getId());
        assertEquals(Arrays.asList("3", "gone", "5", "4"), PreferenceData.getRecentlyStarIds());
    }

    @Test
    public void searchOpensStarSearchWithTheName() {
        ChangeStarActivity change = Robolectric.buildActivity(ChangeStarActivity.class).setup().get();
        change.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, change.findViewById(R.id.fl_search).getVisibility());
        EditText edit = change.findViewById(R.id.edit_name);
        // An empty name starts nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(change).getNextStartedActivity());

        edit.setText("苏");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(change).getNextStartedActivity();
        assertEquals(StarSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("苏", intent.getStringExtra("name"));

        // The search screen receives the name and, for "苏", lists a single star.
        StarSearchActivity search = Robolectric.buildActivity(StarSearchActivity.class, intent).setup().get();
        RecyclerView stars = search.findViewById(R.id.rv_stars);
        StandIn.waitFor(() -> stars.getAdapter().getItemCount() == 1);
        clickRow(stars, 0);
        assertEquals("苏沐", MyApplication.currentStar.getStage_name());
        // Each test starts with no recent stars, so only this pick is stored.
        assertEquals(Arrays.asList("4"), PreferenceData.getRecentlyStarIds());
        assertTrue(search.isFinishing());
        // its event closes the star list too
        assertTrue(change.isFinishing());
    }

    @Test
    public void searchHandsTheNameOnAndCloses() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.edit_name);
        edit.setText("苏");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name is passed on and the search screen finishes.
        assertEquals("苏", shadowOf(search).getNextStartedActivity().getStringExtra("name"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void feedPictureOpensTheFeedsPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of the main screen is home. Its first child page holds the feed,
        // whose first row's picture opens a viewer with the item id and its image list.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView feed = home.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_feed);
        clickRow(feed, 0).findViewById(R.id.iv_picture).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("101", viewer.getStringExtra("id"));
        ArrayList<ImageBean> images = viewer.getParcelableArrayListExtra("images");
        assertEquals("http://img.app.example/feed/101b.png", images.get(1).getUrl());
    }

    @Test
    public void homeFollowsTheStarAndThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first recommend request, so the later check sees the one made after the
        // star change.
        StandIn.waitFor(() -> StandIn.server().lastRequest("/dy/content/recommend_list") != null);
        StarBean star = new StarBean();
        star.setId("6");
        star.setStage_name("夏晚");
        star.setSign("夏");
        MyApplication.currentStar = star;
        // The header updates as soon as the post returns. The feed is then asked again with
        // `star_id` 6.
        EventBus.getDefault().post(new ChangeStarEvent(star));
        assertEquals("夏晚", ((TextView) main.findViewById(R.id.btn_change)).getText().toString());
        assertEquals("夏", ((TextView) main.findViewById(R.id.tv_sign)).getText().toString());
        StandIn.waitFor(() -> "6".equals(StandIn.server().lastRequest("/dy/content/recommend_list").get("star_id")));

        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        // Page 2 hides the publish button and shows its title in white.
        assertEquals(View.GONE, main.findViewById(R.id.ll_publish).getVisibility());
        assertEquals(Color.WHITE, title(main, 2).getCurrentTextColor());

        // leaving the video page pauses its player
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView videos = home.getChildFragmentManager().getFragments().get(2).requireView().findViewById(R.id.rv_feed);
        StandIn.waitFor(() -> videos.getAdapter().getItemCount() > 0);
        // Clicking the first video row starts the shared player; switching back to title 0 then
        // pauses it.
        clickRow(videos, 0);
        assertTrue(HomePageVideoPlayerView.getInstance().isPlaying());
        title(main, 0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(HomePageVideoPlayerView.getInstance().isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_publish).getVisibility());
        assertEquals(Color.BLACK, title(main, 0).getCurrentTextColor());
    }

    @Test
    public void publishNeedsABoundPhone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_publish).performClick();
        // With no phone bound, publishing opens the bind screen first.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        bind.findViewById(R.id.btn_bind).performClick();
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        // An empty form produces the server's missing-parameter message; the phone stays unbound
        // and the screen stays open.
        assertEquals("缺少参数 mobile", ShadowToast.getTextOfLatestToast());
        assertFalse(SimpleUser.isBindPhone());
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) bind.findViewById(R.id.edit_code)).setText("1234");
        // With a phone and a code filled in, binding succeeds, the screen finishes and the phone
        // counts as bound.
        bind.findViewById(R.id.btn_bind).performClick();
        StandIn.waitFor(bind::isFinishing);
        assertTrue(SimpleUser.isBindPhone());
        assertEquals("13800000000", StandIn.server().lastRequest("/dy/bind/mobile").get("mobile"));

        main.findViewById(R.id.ll_publish).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PublishDialog && dialog.isShowing());
        // The ticket option dismisses the dialog and opens the ticket publisher.
        dialog.findViewById(R.id.tv_ticket).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PublishTicketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankingShowsTheStandInsRanking() {
        Activity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.rv_rank);
        // The ranking has 6 rows, and the first shows rank 1, its name and its score.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 6);
        View row = clickRow(list, 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("林一", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9800", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void savedStarIsRestoredAndIncomeShown() {
        StarBean star = new StarBean();
        star.setId("5");
        PreferenceData.setSelectStar(star);
        // Running `onCreate` again reads the saved star back into `MyApplication.currentStar`.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("5", MyApplication.currentStar.getId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_income).performClick();
        Activity income = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView text = income.findViewById(R.id.tv_income);
        // The income text is filled in asynchronously, so the test waits until it has any text.
        StandIn.waitFor(() -> text.length() > 0);
        assertEquals("收益: 120", text.getText().toString());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object star : adapter(list).getData()) {
            ids.add(((StarBean) star).getId());
        }
        return ids;
    }

    /**
     * Rows exist only after data is bound and laid out, so this waits for the holder at `position`
     * before clicking its item view.
     */
    private static View clickRow(RecyclerView list, int position) {
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }

    private static TextView title(Activity main, int index) {
        ViewGroup indicator = main.findViewById(R.id.magic_indicator);
        // The indicator's first child is the `CommonNavigator`. Each title is a container whose
        // first child is the `TextView`.
        ViewGroup badge = (ViewGroup) ((CommonNavigator) indicator.getChildAt(0)).getTitleContainer().getChildAt(index);
        return (TextView) badge.getChildAt(0);
    }
}
