/*
 * Tests the publish screens, PublishPostActivity and PublishTicketActivity, under Robolectric. The
 * screens are filled through the helpers at the bottom, and each submit is checked against what
 * StandIn's server recorded, the latest toast, and the IndexSelectBean events posted on EventBus.
 * The test instance registers on the default EventBus in setUp and unregisters in tearDown, and
 * collects every IndexSelectBean into selected. Before each test, MyApplication.currentStar
 * becomes a star with id "3", which is why posts send star_id "3". Pictures and videos are small
 * temporary files delivered through a simulated ACTION_GET_CONTENT result, and slow steps are
 * awaited with StandIn.waitFor.
 */
package com.elrorio.starfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.elrorio.library.bean.UploadBean;
import com.elrorio.library.http.UploadCallBack;
import com.elrorio.starfans.activity.MainActivity;
import com.elrorio.starfans.activity.PreviewActivity;
import com.elrorio.starfans.activity.PublishActivity;
import com.elrorio.starfans.activity.PublishPostActivity;
import com.elrorio.starfans.activity.PublishTicketActivity;
import com.elrorio.starfans.base.http.SimpleUploadUtil;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.event.IndexSelectBean;
import com.elrorio.starfans.bean.event.UploadVideoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * JUnit creates this folder for each test and deletes it afterwards; tempUri and the
     * empty-file upload write their files into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Filled only while this instance is registered on EventBus, in the order the events were
     * posted.
     */
    private final List<IndexSelectBean> selected = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onIndexSelect(IndexSelectBean bean) {
        selected.add(bean);
    }

    @Before
    public void setUp() {
        StandIn.use();
        StarBean star = new StarBean();
        star.setId("3");
        MyApplication.currentStar = star;
        // Registration comes after currentStar is set, so any event the screens post during a test
        // reaches selected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives each test instance; without this call, an old instance
        // would stay subscribed and keep collecting events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void emptyPostIsRefused() {
        PublishPostActivity post = post();
        // Whitespace-only content counts as empty: a toast is shown and nothing is sent to
        // /dy/pub/post.
        text(post, "  ");
        click(post, R.id.publish_btn);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.server().lastRequest("/dy/pub/post"));
    }

    @Test
    public void textPostIsPublished() {
        PublishPostActivity post = post();
        text(post, "今天的演出");
        // Toggling share makes the post send sync_weibo as "1".
        click(post, R.id.publish_share_btn);
        click(post, R.id.publish_location_btn);
        // The location button opens an AlertDialog whose view is an EditText. The positive button
        // applies the typed text, and idling the looper runs whatever the click queued.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ShadowAlertDialog) shadowOf(dialog)).getView()).setText("北京");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(post, R.id.publish_btn);
        StandIn.waitFor(post::isFinishing);
        Map<String, String> sent = StandIn.server().lastRequest("/dy/pub/post");
        // With no pictures chosen, the images field is sent as a single space.
        assertEquals(" ", sent.get("images"));
        assertEquals("3", sent.get("star_id"));
        assertEquals("北京", sent.get("location"));
        assertEquals("1", sent.get("sync_weibo"));
        // The first IndexSelectBean posted after publishing must have index plus childIndex equal
        // to 0.
        assertEquals(0, selected.get(0).index + selected.get(0).childIndex);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishShowsHomeWithTheNewPost() {
        // MainActivity is prepared first, with its feed loaded to 2 items, its pager on item 2 and
        // the message tab selected, so the test can see publishing reset all three.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The feed is the rv_feed view inside the first child page of the first top-level page.
        RecyclerView feed = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().get(0).requireView().findViewById(R.id.rv_feed);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        StandIn.waitFor(() -> adapter.getData().size() == 2);
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        main.findViewById(R.id.tab_message).performClick();
        // Pausing and stopping mimics the publish screen covering it; restart().resume() later
        // brings it back.
        controller.pause().stop(); // behind the publish screen
        PublishPostActivity post = post();
        text(post, "新动态");
        click(post, R.id.publish_btn);
        // The feed grows from 2 to 3 while MainActivity is stopped, and after resuming the new
        // post is item 0.
        StandIn.waitFor(() -> adapter.getData().size() == 3);
        controller.restart().resume();
        assertEquals("新动态", ((FeedBean) adapter.getData().get(0)).getContent());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        // Publishing moves the pager back from item 2 to item 0 and selects the home tab.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void chosenLineOpensThePreview() throws Exception {
        PublishPostActivity post = post();
        // One .jpg opens PreviewActivity with type 0 and one image; a later .mp4 opens it with
        // type 1.
        choose(post, new Intent().setData(tempUri(".jpg")));
        click(post, R.id.publish_pics);
        Intent preview = shadowOf(post).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("type", -1));
        assertEquals(1, preview.getParcelableArrayListExtra("images").size());
        choose(post, new Intent().setData(tempUri(".mp4")));
        click(post, R.id.publish_pics);
        assertEquals(1, shadowOf(post).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void postWithTwoPicturesUploadsBoth() throws Exception {
        PublishPostActivity post = post();
        // A ClipData with two items stands for a multi-select result; the label is left empty.
        ClipData clip = ClipData.newRawUri("", tempUri(".jpg"));
        clip.addItem(new ClipData.Item(tempUri(".png")));
        Intent data = new Intent();
        data.setClipData(clip);
        choose(post, data);
        text(post, "两张图");
        click(post, R.id.publish_btn);
        StandIn.waitFor(post::isFinishing);
        // Each picture gets its own image_upload request, and the post's images field is a JSON
        // array of 2 with a non-empty url in its second entry.
        assertEquals(2, StandIn.server().received("/common/file/image_upload").size());
        JsonArray images = JsonParser.parseString(StandIn.server().lastRequest("/dy/pub/post").get("images")).getAsJsonArray();
        assertEquals(2, images.size());
        assertFalse(images.get(1).getAsJsonObject().get("url").getAsString().isEmpty());
    }

    @Test
    public void ticketNeedsACity() {
        // Without extras the city field is empty, so the submit is refused with a toast and no
        // ticket request is made.
        PublishTicketActivity ticket = Robolectric.buildActivity(PublishTicketActivity.class).setup().get();
        text(ticket, "求一张");
        click(ticket, R.id.publish_btn);
        assertEquals("请填写城市", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.server().lastRequest("/dy/pub/ticket"));
    }

    @Test
    public void ticketFromExtrasPublishesItsType() {
        // The extras give type 1, city "上海" and content. With them the sell button is selected,
        // coloured #de000000 against #61000000 for the unselected button, and the request carries
        // typeid "2". Selecting the request button instead sends typeid "1".
        PublishTicketActivity ticket = ticket();
        assertTrue(ticket.findViewById(R.id.sell_bill_btn).isSelected());
        assertEquals(Color.parseColor("#de000000"), ((TextView) ticket.findViewById(R.id.sell_bill_btn)).getCurrentTextColor());
        assertEquals(Color.parseColor("#61000000"), ((TextView) ticket.findViewById(R.id.request_bill_btn)).getCurrentTextColor());
        assertFalse(ticket.findViewById(R.id.request_bill_btn).isSelected());
        assertEquals("上海", ((EditText) ticket.findViewById(R.id.publish_title)).getText().toString());
        click(ticket, R.id.publish_btn);
        StandIn.waitFor(ticket::isFinishing);
        assertEquals("2", StandIn.server().lastRequest("/dy/pub/ticket").get("typeid"));
        // Publishing a ticket posts an IndexSelectBean with childIndex 1.
        assertEquals(1, selected.get(0).childIndex);

        ticket = ticket();
        click(ticket, R.id.request_bill_btn);
        click(ticket, R.id.publish_btn);
        StandIn.waitFor(ticket::isFinishing);
        assertEquals("1", StandIn.server().lastRequest("/dy/pub/ticket").get("typeid"));
    }

    @Test
    public void videoIsUploadedThenPublishedByTheStart() throws Exception {
        // MainActivity is built before the video post and destroyed at the end of the test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PublishPostActivity post = post();
        choose(post, new Intent().setData(tempUri(".mp4")));
        text(post, "现场视频");
        click(post, R.id.publish_btn);
        // The post screen is already finishing when the click returns, before the upload; the
        // success toast only comes later.
        assertTrue(post.isFinishing());
        StandIn.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StandIn.server().lastRequest("/dy/pub/post");
        assertEquals("现场视频", sent.get("content"));
        assertFalse(sent.get("video_url").trim().isEmpty());
        // A video post also leads to at least one image_upload request, besides the video_url it
        // sends.
        assertFalse(StandIn.server().received("/common/file/image_upload").isEmpty());

        // Posting an UploadVideoBean straight on EventBus, with these arguments, leads to a ticket
        // request with typeid "2" and a non-empty video_url.
        EventBus.getDefault().post(new UploadVideoBean(false, tempUri(".mp4"), "出票", "上海", 0, 2));
        StandIn.waitFor(() -> StandIn.server().lastRequest("/dy/pub/ticket") != null);
        sent = StandIn.server().lastRequest("/dy/pub/ticket");
        assertEquals("2", sent.get("typeid"));
        assertFalse(sent.get("video_url").trim().isEmpty());
        main.destroy();
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        // The test expects the reply to this content to be an error. The waiting dialog is shown
        // on click and closes on the reply, the screen stays open, and the reply's message is
        // toasted.
        PublishPostActivity post = post();
        choose(post, new Intent().setData(tempUri(".jpg")));
        text(post, "含有违禁词");
        click(post, R.id.publish_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StandIn.waitFor(() -> !dialog.isShowing());
        assertFalse(post.isFinishing());
        assertEquals("内容包含违禁词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadablePictureEndsTheWait() {
        // Runs once for each screen type; a content URI with nothing behind it cannot be read, so
        // the waiting dialog closes and the upload-failure toast is shown.
        for (PublishActivity screen : new PublishActivity[]{post(), ticket()}) {
            choose(screen, new Intent().setData(Uri.parse("content://gone/pic.jpg")));
            text(screen, "读不出的图");
            click(screen, R.id.publish_btn);
            Dialog dialog = ShadowDialog.getLatestDialog();
            StandIn.waitFor(() -> !dialog.isShowing());
            assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void simpleUploadReportsUrlOrFailure() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // A three-byte file is expected to succeed with a URL starting with "http"; an empty file
        // must reach onFail.
        SimpleUploadUtil.startUpload("/common/file/image_upload", new File(tempUri(".jpg").getPath()), callback(result));
        StandIn.waitFor(() -> result.get() != null);
        assertTrue(result.get().startsWith("http"));
        // refused: an empty file
        result.set(null);
        // The reference was reset to null just before, so the wait below ends only on this
        // upload's own result.
        SimpleUploadUtil.startUpload("/common/file/image_upload", tmp.newFile("empty.jpg"), callback(result));
        StandIn.waitFor(() -> result.get() != null);
        assertEquals("fail", result.get());
    }

    /**
     * Records either the uploaded URL or "fail"; a non-null value is what tells waitFor that the
     * upload has finished.
     */
    private static UploadCallBack callback(AtomicReference<String> result) {
        return new UploadCallBack() {
            @Override
            public void onSuccess(UploadBean bean) {
                result.set(bean.getUrl());
            }

            @Override
            public void onFail() {
                result.set("fail");
            }
        };
    }

    private static PublishPostActivity post() {
        return Robolectric.buildActivity(PublishPostActivity.class).setup().get();
    }

    /**
     * Type 1 and a city let the ticket pass the check that ticketNeedsACity shows failing.
     */
    private static PublishTicketActivity ticket() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTicketActivity.class)
                .putExtra("type", 1).putExtra("city", "上海").putExtra("content", "出一张内场票");
        return Robolectric.buildActivity(PublishTicketActivity.class, intent).setup().get();
    }

    /**
     * Clicks the add button, checks that it asked for ACTION_GET_CONTENT, then returns data with
     * RESULT_OK as a picker would.
     */
    private static void choose(PublishActivity screen, Intent data) {
        click(screen, R.id.publish_add_btn);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
    }

    private Uri tempUri(String suffix) throws Exception {
        File file = File.createTempFile("pick", suffix, tmp.getRoot());
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(file);
    }

    /**
     * Every publish screen uses the same publish_content field, so one helper serves posts and
     * tickets.
     */
    private static void text(Activity screen, String content) {
        ((EditText) screen.findViewById(R.id.publish_content)).setText(content);
    }

    /**
     * A thin wrapper that finds the view by id and performs a click on it.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }
}
