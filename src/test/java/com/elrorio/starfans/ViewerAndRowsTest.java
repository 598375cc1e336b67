package com.elrorio.starfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.library.http.FormFile;
import com.elrorio.library.utils.TimeUtils;
import com.elrorio.starfans.activity.FeedBackActivity;
import com.elrorio.starfans.activity.ImageDetailActivity;
import com.elrorio.starfans.activity.PreviewActivity;
import com.elrorio.starfans.adapter.TicketListAdapter;
import com.elrorio.starfans.base.http.UploadFileRequest;
import com.elrorio.starfans.bean.ImageBean;
import com.elrorio.starfans.bean.api.TicketBean;
import com.elrorio.starfans.bean.event.CalendarSelectEvent;
import com.elrorio.starfans.event.DownloadSuccessEvent;
import com.elrorio.starfans.fragment.BigPictureFragment;
import com.elrorio.starfans.fragment.BigVideoFragment;
import com.elrorio.starfans.fragment.CalendarFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ViewerAndRowsTest {
    /**
     * Filled on the main thread by the two subscribers, in the order the events arrive; each test
     * starts with an empty list because JUnit creates a new instance per test.
     */
    private final ArrayList<Object> events = new ArrayList<>();
    private String url;

    @Before
    public void setUp() {
        StandIn.use();
        // StandIn.use() replaces the default EventBus, so registering has to come after it;
        // otherwise this test would listen on a bus that the app no longer posts to.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSuccess(DownloadSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCalendar(CalendarSelectEvent event) {
        events.add(event);
    }

    private static ArrayList<ImageBean> images(String... urls) {
        ArrayList<ImageBean> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new ImageBean(url));
        }
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric does not launch activities started from another one; it only records the intent.
     * The viewer is therefore built from the intent that jump left on the shadow of the plain
     * activity.
     */
    private static ActivityController<ImageDetailActivity> viewer(Consumer<FragmentActivity> jump) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        jump.accept(from);
        return Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Uploads a few bytes to the stand-in, opens its url in the viewer and taps save. */
    private ActivityController<ImageDetailActivity> save(boolean income) throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        url = new UploadFileRequest("/common/file/image_upload", new FormFile("pic.jpg", file, "imgFile"))
                .doRequestSync().getBean().getUrl();
        // This jump overload takes the list, the start position, the content id "101", the income
        // flag and a last false.
        ActivityController<ImageDetailActivity> c = viewer(from -> ImageDetailActivity.jump(from, images(this.url), 0, "101", income, false));
        // The settings button opens a dialog, and its save button starts the save.
        c.get().findViewById(R.id.iv_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        return c;
    }

    private File saved() {
        // The expected copy lies in the app's external Pictures directory and is named after the
        // last path segment of the uploaded url.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void viewerOpensAtPositionAndHidesShare() {
        // The other jump overload is used here; with it the settings button is hidden, as the GONE
        // check below shows.
        ImageDetailActivity activity = viewer(from -> ImageDetailActivity.jump(from,
                images("http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg"), 2, false, "101")).get();
        // Idling lets the ViewPager2 apply its start position before the current item is read.
        idle();
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_setting).getVisibility());
        // Tapping the picture closes the viewer.
        activity.findViewById(R.id.iv_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithIncomeGoesThroughTheAd() throws Exception {
        ActivityController<ImageDetailActivity> controller = save(true);
        // With the income flag on, nothing is saved until the ad has played.
        assertFalse(saved().exists());
        // The ad has played; as when the ad's own screen closes, the viewer is paused and resumed.
        controller.pause().resume();
        // Both the event and the file are required, because the event may arrive before the file
        // is completely written or the other way round.
        StandIn.waitFor(() -> !events.isEmpty() && saved().exists());
        idle();
        assertEquals("101", StandIn.server().lastRequest("/dy/income/play_ad").get("contentid"));
        assertEquals("101", ((DownloadSuccessEvent) events.get(0)).getId());
        assertTrue(ShadowToast.showedToast("获得5票根"));
    }

    @Test
    public void saveWithIncomeOffSavesAtOnce() throws Exception {
        save(false);
        // The saved copy must have all three uploaded bytes; an existence check alone could pass
        // while the file is still being written.
        StandIn.waitFor(() -> saved().length() == 3);
        idle();
        assertTrue(ShadowToast.showedToast("已保存到相册"));
        // lastRequest gives null when nothing was sent to that path since the reset in setUp,
        // which proves that the ad was skipped.
        assertNull(StandIn.server().lastRequest("/dy/income/play_ad"));
    }

    private Fragment preview(Intent intent) {
        // setClass sets the target on the given intent, so the extras the test put on it reach
        // PreviewActivity.
        FragmentActivity activity = Robolectric.buildActivity(PreviewActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PreviewActivity.class)).setup().get();
        idle();
        // Gives null when the preview put no fragment into its container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    @Test
    public void previewShowsEachType() {
        ArrayList<ImageBean> list = images("http://a/1.jpg", "http://a/2.jpg");
        // Without a type the preview shows pictures, opened at the given position.
        Fragment pictures = preview(new Intent().putExtra("images", list).putExtra("position", 1));
        assertTrue(pictures instanceof BigPictureFragment);
        assertEquals(1, ((ViewPager2) pictures.getView().findViewById(R.id.view_pager)).getCurrentItem());

        // Type 1 shows the video fragment, which starts playback at once.
        Fragment video = preview(new Intent().putExtra("images", images("http://a/v.mp4")).putExtra("type", 1));
        assertTrue(video instanceof BigVideoFragment);
        VideoView videoView = video.getView().findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

        // Type 2 and an intent with no extras both leave the container empty.
        assertNull(preview(new Intent().putExtra("images", list).putExtra("type", 2)));
        assertNull(preview(new Intent()));
    }

    @Test
    public void calendarOfAMonthStartingOnSunday() {
        Calendar june = Calendar.getInstance();
        // The month used starts on a Sunday. The grid's first six cells are blank, so day n sits
        // at position n + 5: day 1 at 6 and day 30 at 35, with position 36 blank.
        june.set(2025, Calendar.JUNE, 15);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CalendarFragment.newInstance(june.getTimeInMillis())).commitNow();
        idle();
        RecyclerView grid = host.findViewById(R.id.recycler_view);
        for (int i = 0; i < 6; i++) {
            assertEquals("", text(grid, i));
        }
        assertEquals("1", text(grid, 6));
        assertEquals("30", text(grid, 35));
        assertEquals("", text(grid, 36));

        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        // The Calendar keeps the time of day that getInstance gave it, so the expected millis are
        // the start millis moved to the 1st, not midnight of that day.
        june.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(june.getTimeInMillis(), ((CalendarSelectEvent) events.get(0)).getTime());
        // The tapped cell is marked as selected.
        assertTrue(grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_day).isSelected());
    }

    private static String text(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_day)).getText().toString();
    }

    @Test
    public void feedbackBackButtonCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soldTicketRowIsGreyedOutAndReusedRowsAreNot() {
        // sale "2" marks the sold ticket; starttime is in seconds, which is why the expected
        // detail text below formats 1750000000 × 1000 ms.
        TicketBean ticket = new Gson().fromJson("{\"sale\":\"2\",\"title\":\"巡演上海站\",\"site\":\"内场A区\","
                + "\"location\":\"上海\",\"starttime\":1750000000,\"price\":\"880\"}", TicketBean.class);
        TicketListAdapter adapter = new TicketListAdapter();
        adapter.setList(Arrays.asList(ticket, new Gson().fromJson("{\"sale\":\"0\"}", TicketBean.class),
                new Gson().fromJson("{\"sale\":\"1\"}", TicketBean.class)));
        // A single holder is bound three times in a row, as when a RecyclerView reuses a row for
        // another item.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView tag = holder.getView(R.id.item_ticket_tag);
        assertEquals("已售", tag.getText().toString());
        assertFalse(tag.isSelected());
        // The detail line is the location, two spaces and the formatted start time.
        assertEquals("上海  " + TimeUtils.format(1750000000000L), ((TextView) holder.getView(R.id.show_detail_view)).getText().toString());
        // Every text view of a sold row takes the greyed colour.
        for (int id : new int[]{R.id.item_ticket_tag, R.id.show_name_view, R.id.seat_location_view, R.id.show_detail_view, R.id.ticket_price_view}) {
            assertEquals(Color.parseColor("#26000000"), ((TextView) holder.getView(id)).getCurrentTextColor());
        }
        // Binding an unsold ticket to the same holder must reset the colours, or it would keep the
        // grey of the sold row.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(Color.WHITE, tag.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) holder.getView(R.id.show_name_view)).getCurrentTextColor());
        // sale "1" gives the tag the dark text colour, unlike the white tag of sale "0".
        adapter.onBindViewHolder(holder, 2);
        assertEquals(Color.parseColor("#333333"), tag.getCurrentTextColor());
    }
}
