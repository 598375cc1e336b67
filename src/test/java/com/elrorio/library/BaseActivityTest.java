/*
 * Robolectric tests of BaseActivity's startup hooks and its EventBus registration. NoDataActivity
 * logs each hook's name in calls, so a test can compare the order. SubscriberActivity extends it
 * with onInitData returning true and one @Subscribe method. setup() drives each activity through
 * create, start and resume before the asserts.
 */
package com.elrorio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrorio.library.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * An empty event type; the test checks that the very same instance arrives.
     */
    public static class Ping {
    }

    public static class NoDataActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getContentView() {
            // A platform layout, so the test needs no app resources.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onFindView() {
            calls.add("find");
        }

        @Override
        protected boolean onInitData() {
            calls.add("data");
            // False is the case under test: the hooks after onInitData must not run.
            return false;
        }

        @Override
        protected void onInitView() {
            calls.add("view");
        }

        @Override
        protected void onSetListener() {
            calls.add("listener");
        }

        @Override
        protected void onRequestData() {
            calls.add("request");
        }

        @Override
        public void onClick(View v) {
        }
    }

    public static class SubscriberActivity extends NoDataActivity {
        Ping heard;

        @Override
        protected boolean onInitData() {
            // Keeps "data" in the log while letting the startup go on.
            super.onInitData();
            return true;
        }

        @Subscribe
        public void onPing(Ping ping) {
            heard = ping;
        }
    }

    @Test
    public void initDataFalseSkipsTheRestAndKeepsTheScreenOpen() {
        NoDataActivity activity = Robolectric.buildActivity(NoDataActivity.class).setup().get();
        assertEquals(Arrays.asList("find", "data"), activity.calls);
        assertFalse(activity.isFinishing());
        // When onInitData returns false, the activity is left open but never registered.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void subscriberHearsEventsUntilDestroyed() {
        ActivityController<SubscriberActivity> controller = Robolectric.buildActivity(SubscriberActivity.class).setup();
        SubscriberActivity activity = controller.get();
        assertEquals(Arrays.asList("find", "data", "view", "listener", "request"), activity.calls);
        assertTrue(EventBus.getDefault().isRegistered(activity));
        Ping ping = new Ping();
        EventBus.getDefault().post(ping);
        // EventBus delivers on the posting thread by default, so the event is already handled
        // here.
        assertSame(ping, activity.heard);

        // Destroying must unregister, or the bus would keep holding the activity.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
