/*
 * Exercises the follow and fan lists, pick mode, the recommend-follow grid and the message tab and
 * fragment, with answers from `StandIn`. `show` and `follow` build an activity and, through
 * `shown`, wait until some visible text appears. `row` and `button` find rows by visible text
 * among a RecyclerView's laid-out children. `last` reads the params of the latest request to a
 * path. Follow state changed in one activity is seen by activities built later in the same test,
 * so the tests use new screens to check what the server kept.
 */
package com.elrorio.starfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.elrorio.starfans.StandIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.starfans.activity.ActorDetailsNewActivity;
import com.elrorio.starfans.activity.CommentDetailsActivity;
import com.elrorio.starfans.activity.FollowUserActivity;
import com.elrorio.starfans.activity.MainActivity;
import com.elrorio.starfans.activity.RecommendFollowActivity;
import com.elrorio.starfans.activity.UserDetailActivity;
import com.elrorio.starfans.adapter.MessageAdapter;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.fragment.MessageFragment;
import com.elrorio.starfans.view.TopNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FollowAndMessageTest {

    @Before
    public void setUp() {
        // Gives each test a fresh `StandIn` server.
        StandIn.use();
    }

    @Test
    public void eachListKindSendsItsRequestAndShowsTheRows() {
        Activity follows = shown(follow(0, "1", "追光者"), "Wo关注的人");
        // Type 0 asks `get_list` with catid 0 and the given uid.
        assertEquals("0", last("/dy/idol/get_list").get("catid"));
        assertEquals("1", last("/dy/idol/get_list").get("uid"));

        Activity stars = follow(1, "1", "顾言");
        // Type 1 asks the same path with catid 1.
        assertEquals("1", last("/dy/idol/get_list").get("catid"));
        row(list(stars), "林一").findViewById(R.id.iv_head).performClick();
        // Tapping a row's head opens that star's details, keyed by the id in "userId".
        assertEquals("3", started(stars, ActorDetailsNewActivity.class).getStringExtra("userId"));

        Activity fans = follow(2, "1", "糖果");
        // Type 2 lists fans through a separate `fans_list` path.
        assertEquals("1", last("/dy/idol/fans_list").get("uid"));
        assertTrue(texts(list(fans)).contains("追光者"));
        ((TopNavigationView) follows.findViewById(R.id.title)).leftBtn().performClick();
        assertTrue(follows.isFinishing());
    }

    @Test
    public void followThenUnfollowChangesTheRowAndTheServer() {
        Activity fans = follow(2, "1", "糖果");
        row(list(fans), "糖果").findViewById(R.id.btn_follow).performClick();
        // The button text changes only after the follow request returns, hence the wait.
        waitFor(() -> button(list(fans), "糖果").equals("已关注"));
        assertEquals("10", last("/dy/idol/follow").get("auid"));
        Activity again = follow(2, "1", "糖果");
        // A new list shows the row as followed, so the state lives on the server.
        assertEquals("已关注", button(list(again), "糖果"));

        row(list(again), "糖果").findViewById(R.id.btn_follow).performClick();
        waitFor(() -> button(list(again), "糖果").equals("关注"));
        assertEquals("10", last("/dy/idol/cancel_follow").get("auid"));
        assertEquals("关注", button(list(follow(2, "1", "糖果")), "糖果"));
    }

    @Test
    public void emptyListAndNetworkErrorShowTheirLayouts() throws Exception {
        // uid 9 has an empty list, so the empty text is shown; the same list built offline shows
        // the network error text.
        follow(0, "9", "暂无数据");
        StandIn.offline(() -> follow(0, "1", "网络错误"));
    }

    @Test
    public void typeSetBeforeTheViewsLoadsOnceTheyExist() {
        MessageFragment page = new MessageFragment();
        // The type is set before the fragment has views. The check below shows that it is applied
        // once the views exist, with the second title (type 2) marked.
        page.setType(2);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> texts(page.requireView()).contains("关注了你"));
        assertTrue(((ViewGroup) page.requireView().findViewById(R.id.message_types)).getChildAt(1).isSelected());
    }

    @Test
    public void pickModeReturnsTheTappedUser() {
        Activity pick = show(FollowUserActivity.class, new Intent().putExtra("isResult", true).putExtra("type", 1), "林一");
        // In pick mode no uid is sent.
        assertFalse(last("/dy/idol/get_list").containsKey("uid"));
        row(list(pick), "林一").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("3", ((UserBean) shadowOf(pick).getResultIntent().getParcelableExtra("result")).getUid());
    }

    @Test
    public void recommendedStarsFollowTheChosenUids() {
        Activity stars = show(RecommendFollowActivity.class, new Intent(), "陈星河");
        TextView next = stars.findViewById(R.id.nextTv);
        // Before anything is chosen, the button reads "选择几个试试" and is still enabled.
        assertEquals("选择几个试试", next.getText().toString());
        assertTrue(next.isEnabled());
        RecyclerView grid = stars.findViewById(R.id.recyclerView);
        // "苏沐" is tapped twice, which leaves it unchosen; "林一" and "陈星河" stay chosen.
        for (String name : new String[]{"林一", "苏沐", "陈星河", "苏沐"}) {
            row(grid, name).performClick();
        }
        waitFor(() -> row(grid, "陈星河").findViewById(R.id.tv_mark).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(grid, "苏沐").findViewById(R.id.tv_mark).getVisibility());
        assertEquals("开启团粉之旅", next.getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(stars.isFinishing());
        waitFor(() -> last("/dy/idol/follow") != null);
        // The two chosen stars are followed in one request, with their ids joined by a comma.
        assertEquals("3,7", last("/dy/idol/follow").get("auid"));

        Activity none = show(RecommendFollowActivity.class, new Intent(), "林一");
        // With nothing chosen, the button calls `skip` instead of `follow` and still finishes.
        none.findViewById(R.id.nextTv).performClick();
        waitFor(() -> last("/dy/idol/skip") != null);
        assertTrue(none.isFinishing());
    }

    @Test
    public void messageTabPagesFollowsAndOpensByType() {
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab.get();
        main.findViewById(R.id.tab_message).performClick();
        MessageFragment page = (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.recycle_view);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // A long notice is first shown cut to its first 20 characters plus "..."; tapping the row
        // shows the full text.
        String full = "第1条通知：欢迎来到星粉社区，发布动态和票根可以获得积分哦", cut = full.substring(0, 20) + "...";
        waitFor(() -> texts(list).contains(cut));
        row(list, cut).performClick();
        assertTrue(texts(list).contains(full));

        list.getChildAt(0).findViewById(R.id.btn_follow).performClick();
        // After one follow tap, the test waits until every loaded message reports `is_follow`, and
        // the request carries auid 9.
        waitFor(() -> adapter.getData().stream().allMatch(m -> m.getIs_follow()));
        assertEquals("9", last("/dy/idol/follow").get("auid"));

        // Scrolling to the last item loads one more message, making 21.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 21);
        list.scrollToPosition(0);
        type(page, 1);
        // Switching the type reloads from page 1 with 20 items; the follow state is still set on
        // them.
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals("1", last("/dy/message/get_list").get("page"));
        assertTrue(adapter.getData().get(19).getIs_follow());

        type(page, 2);
        waitFor(() -> texts(list).contains("关注了你"));
        // A follow notice opens that user's detail screen.
        row(list, "追光者").performClick();
        show(UserDetailActivity.class, started(main, UserDetailActivity.class), "一起看演出");
        Intent opened = null;

        // Types 3, 4 and 5 each open a comment detail when their row is tapped; the last intent is
        // kept for the check below.
        int type = 3;
        for (String text : new String[]{"评论了你：太好看了", "赞了你的动态", "在评论中提到了你"}) {
            type(page, type++);
            waitFor(() -> texts(list).contains(text));
            row(list, text).performClick();
            opened = started(main, CommentDetailsActivity.class);
        }
        shown(show(CommentDetailsActivity.class, opened, "下次还来"), "今晚的演出谢谢大家的陪伴！");
        tab.destroy();
    }

    /** Taps the type's title above the messages; it is marked. */
    static void type(MessageFragment page, int type) {
        ViewGroup titles = page.requireView().findViewById(R.id.message_types);
        titles.getChildAt(type - 1).performClick();
        assertTrue(titles.getChildAt(type - 1).isSelected() && !titles.getChildAt(type % 5).isSelected());
    }

    static Intent started(Activity from, Class<?> type) {
        // Consumes the next started intent and fails if it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Map<String, String> last(String path) {
        return StandIn.server().lastRequest(path);
    }

    static Activity follow(int type, String uid, String shows) {
        return show(FollowUserActivity.class, new Intent().putExtra("type", type).putExtra("uid", uid), shows);
    }

    static Activity show(Class<? extends Activity> type, Intent intent, String text) {
        // Points the intent at `type` using the application context, so any intent can be reused
        // whatever its original target.
        return shown(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get(), text);
    }

    static Activity shown(Activity activity, String text) {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycle_view);
    }

    /**
     * Only laid-out children are searched, so a row scrolled out of view is not found; the first
     * match wins.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String button(RecyclerView list, String text) {
        return ((TextView) row(list, text).findViewById(R.id.btn_follow)).getText().toString();
    }

    /**
     * Collects the text of each shown TextView depth first. `isShown` also needs every ancestor to
     * be visible, so hidden layouts add nothing.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
