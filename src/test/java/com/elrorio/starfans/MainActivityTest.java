/*
 * Drives MainActivity under Robolectric and checks what a user sees from it. The tests cover which
 * page each bottom tab shows or hides, the screens opened from the mine tab, the one-time start of
 * the recommended-stars screen, and the recent-star list kept by PreferenceData. setUp calls
 * StandIn.use() before it builds the activity, then drains the main looper. Tests find top-level
 * pages through page(), which searches the activity's fragment manager by class, so no test holds
 * its own fragment references.
 */
package com.elrorio.starfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrorio.starfans.activity.FeedBackActivity;
import com.elrorio.starfans.activity.FollowUserActivity;
import com.elrorio.starfans.activity.MainActivity;
import com.elrorio.starfans.activity.RecommendFollowActivity;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.fragment.CommunityFragment;
import com.elrorio.starfans.fragment.MainIndexFragment;
import com.elrorio.starfans.fragment.MessageFragment;
import com.elrorio.starfans.preferences.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built fresh for each test in setUp.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, because setup() already creates, starts and resumes
        // it.
        StandIn.use();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks still queued on the main looper, such as fragment transactions committed
        // during setup, so that the pages are attached before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnHomeWithTheCurrentStar() {
        // Right after setup, home is the starting page: the switch button carries this label, the
        // home fragment is visible, and only the home tab is selected.
        assertEquals("全部", ((TextView) activity.findViewById(R.id.btn_change)).getText().toString());
        assertTrue(page(MainIndexFragment.class).isVisible());
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        assertFalse(activity.findViewById(R.id.tab_message).isSelected());
    }

    @Test
    public void tabsSwitchThePages() {
        activity.findViewById(R.id.tab_community).performClick();
        assertTrue(page(CommunityFragment.class).isVisible());
        assertTrue(page(MainIndexFragment.class).isHidden());
        assertTrue(activity.findViewById(R.id.tab_community).isSelected());

        activity.findViewById(R.id.tab_message).performClick();
        assertTrue(page(MessageFragment.class).isVisible());
        assertTrue(page(CommunityFragment.class).isHidden());
        // The messages page loads type 1 when first shown.
        StandIn.waitFor(() -> StandIn.server().lastRequest("/dy/message/get_list") != null);
        Map<String, String> sent = StandIn.server().lastRequest("/dy/message/get_list");
        // The message type goes out as the string "1".
        assertEquals("1", sent.get("typeid"));

        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(page(MainIndexFragment.class).isVisible());
        assertTrue(page(MessageFragment.class).isHidden());
        // Only community, message and home were opened, so exactly these three pages exist;
        // returning to home added none.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        // Shown again, only the pager's current page is visible.
        List<Fragment> pages = page(MainIndexFragment.class).getChildFragmentManager().getFragments();
        // The child fragment manager lists the pager's pages in order, and index 0 is the current
        // page at start.
        assertTrue(pages.get(0).getUserVisibleHint());
        assertFalse(pages.get(1).getUserVisibleHint() || pages.get(2).getUserVisibleHint());
    }

    @Test
    public void firstStartOpensTheRecommendedStarsOnce() {
        // Clearing the flag makes the next build count as a first start; the second build sees the
        // flag as the first one left it, and must start nothing.
        PreferenceData.setRecommendShown(false);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        FollowAndMessageTest.started(first, RecommendFollowActivity.class);
        // A null next activity shows that the second MainActivity started no other screen.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void mineTabOpensTheOwnListsAndFeedback() {
        // The uid is set before the click so that every list intent below carries "1".
        SimpleUser.setUid("1");
        activity.findViewById(R.id.tab_mine).performClick();
        assertTrue(activity.findViewById(R.id.tab_mine).isSelected());
        // The array index is the expected type extra: followed users 0, followed stars 1, fans 2.
        int[] lists = {R.id.mine_follow_user, R.id.mine_follow_star, R.id.mine_fans};
        for (int type = 0; type < lists.length; type++) {
            activity.findViewById(lists[type]).performClick();
            Intent intent = FollowAndMessageTest.started(activity, FollowUserActivity.class);
            // The default of -1 tells a missing extra apart from a real type 0.
            assertEquals(type, intent.getIntExtra("type", -1));
            assertEquals("1", intent.getStringExtra("uid"));
        }
        activity.findViewById(R.id.mine_feedback).performClick();
        FollowAndMessageTest.started(activity, FeedBackActivity.class);
    }

    @Test
    public void recentStarsKeepEachIdOnceNewestLast() {
        // The list starts empty, so saved ids do not carry over from earlier tests.
        assertTrue(PreferenceData.getRecentlyStarIds().isEmpty());
        PreferenceData.setRecentlyStarIds("a");
        PreferenceData.setRecentlyStarIds("b");
        // Adding "a" again moves it to the end instead of duplicating it: [a] → [a, b] → [b, a].
        PreferenceData.setRecentlyStarIds("a");
        assertEquals(Arrays.asList("b", "a"), PreferenceData.getRecentlyStarIds());
    }

    /**
     * Returns the first fragment of the class. If none is found it throws AssertionError, so the
     * test fails with the missing type's name instead of a NullPointerException.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
