/*
 * Drives the app under Robolectric from its splash screen. The first test follows each started
 * screen from splash to guide to main, checks the tab layout, and waits for the home data to show.
 * It prints each screen's text with show and renders the main screen to a PNG with screenshot. The
 * second test rebuilds the guide while it is on its fourth page and checks that the page's visible
 * button still starts MainActivity.
 */
package com.evvavio.app;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvavio.app.ui.activity.GuideActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The launcher runs its checks against the server stand-in and leads, on a first run, through the guide to
 * the main screen with its three tabs and the home tab's data. Also the README's start command: it prints each
 * screen's visible text and writes target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    static {
        // Runs once when the class loads, ahead of either test, so the server is up before the
        // splash screen's first request.
        AppTestSupport.server();
    }

    /**
     * Prints a "==== ClassName" header followed by the screen's visible text, so the log reads as
     * one block per screen.
     */
    private static void show(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + "\n" + visibleText(activity));
    }

    @Test
    public void firstLaunchGoesFromSplashThroughTheGuideToTheMainTabs() throws Exception {
        // setup() takes the activity through create, start and resume, so the splash screen's own
        // start-up logic has already run here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Activity guide = follow(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        show(guide);
        // The guide's next screen is only reached after this click, so follow has nothing to
        // return without it.
        guide.findViewById(R.id.iv_pass).performClick();
        MainActivity main = follow(guide);
        CommonTabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(3, tabs.getChildCount());
        // The home data comes from the server after the screen is shown, so the test polls for its
        // text instead of asserting at once.
        waitFor(() -> visibleText(main).contains("银定宝"));
        show(main);
        screenshot(main, new File("target/screens/main.png"));
    }

    @Test
    public void theGuideRecreatedOnItsLastPageStillLeadsIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is a one-element array because a lambda cannot assign a local variable; the polled
        // intent is stored through it.
        Intent[] next = new Intent[1];
        // The splash screen does not start the guide immediately, so the test polls until an
        // intent is queued.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The guide is built from the splash screen's own intent, so it receives the same extras.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, next[0]).setup();
        ((ViewPager) guide.get().findViewById(R.id.vp_main)).setCurrentItem(3);
        // as after a rotation: the pager restores its last page, which is created first
        guide.recreate();
        // After recreate(), get() returns the new instance, so the pager must be looked up again.
        ViewPager pager = guide.get().findViewById(R.id.vp_main);
        assertEquals(3, pager.getCurrentItem());
        // The pager keeps several pages as children, and child order is not page order, so every
        // child is checked and only a visible iv_btn is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.iv_btn);
            if (enter.getVisibility() == View.VISIBLE) enter.performClick();
        }
        assertEquals(MainActivity.class, follow(guide.get()).getClass());
    }

    /**
     * The view is measured at an exact 1080x1920 and laid out before drawing; without these calls
     * it would have no size and would draw nothing. Real pixels depend on the class's NATIVE
     * graphics mode.
     */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/screens on the first run; its result is ignored when the folder
        // already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. compress returns false if it
            // fails, and that makes the assertion fail.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
