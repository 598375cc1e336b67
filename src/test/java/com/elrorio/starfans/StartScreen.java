package com.elrorio.starfans;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorio.starfans.activity.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the launcher against the stand-in server; prints the texts of the first
 * screen and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Before
    public void setUp() {
        StandIn.use();
    }

    @Test
    public void firstScreenIsFilledFromTheStandIn() throws Exception {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when this returns.
        View decor = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        List<String> feeds = new ArrayList<>();
        // The expected texts come from the same data the server answers from, so a change to the
        // data file cannot make this wait run out.
        for (JsonElement feed : StandIn.server().data().getAsJsonArray("feeds")) {
            feeds.add(feed.getAsJsonObject().get("content").getAsString());
        }
        // waitFor idles the main looper each round, which lets the callbacks of the network
        // answers run and fill the views.
        StandIn.waitFor(() -> texts(decor, new ArrayList<>()).stream().anyMatch(feeds::contains));
        // a second for the pictures
        long end = System.currentTimeMillis() + 1000;
        // Each round of waitFor idles the looper by 20 ms and also sleeps 20 ms, so this lets
        // about 50 rounds pass, whichever clock currentTimeMillis follows.
        StandIn.waitFor(() -> System.currentTimeMillis() > end);
        List<String> texts = texts(decor, new ArrayList<>());
        System.out.println("The first screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(texts.contains(MyApplication.currentStar.getStage_name()));
        save(decor);
    }

    /** The texts of the TextViews on screen, in view-tree order. */
    private static List<String> texts(View view, List<String> into) {
        // A view that is not shown, or has no part inside the window, is skipped together with its
        // whole subtree, so texts of hidden pages and off-screen rows are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void save(View decor) throws Exception {
        File file = new File("target/start-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A decor view that has not been laid out has zero size, and createBitmap throws on
            // that; the catch below handles that case too.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Saved " + file.getAbsolutePath());
        } catch (Throwable e) {
            file.delete();
            System.out.println("No PNG: Robolectric's native graphics fail on this machine (" + e + ")");
        }
    }
}
