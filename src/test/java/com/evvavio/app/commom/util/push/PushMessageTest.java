/*
 * Checks the push handlers the app registers when it starts. Each test builds SplashActivity so
 * the handlers are registered, then calls the agent's deliverMessage and clickNotification with a
 * UMessage from message(). A builder_id of 1 gets the big-text style and 0 gets the default. A
 * click opens EvvavioH5Activity on the message's custom address, and a null address makes that
 * page finish with a toast.
 */
package com.evvavio.app.commom.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.login.AccountFlows;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A push message reaches the handlers the app registered at start; a click opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    static {
        AppTestSupport.server();
    }

    @Before
    public void appUsesThisServer() {
        AccountFlows.useThisServer();
    }

    /**
     * custom is an absolute address on the test server, so the H5 page's loaded URL can be
     * compared with it exactly.
     */
    private static UMessage message(int builderId) {
        UMessage msg = new UMessage();
        msg.title = "新手专享";
        msg.text = "新手标今日开放，年化 10%";
        msg.custom = System.getProperty("evvavio.server") + "/h5/newbie.html";
        msg.builder_id = builderId;
        return msg;
    }

    @Test
    public void aPushIsShownAndItsClickOpensThePageItNames() {
        // Only start-up is needed here, for the handler registration, so the controller is not
        // kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        Notification shown = push.deliverMessage(message(1));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must have been posted through the system NotificationManager.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // From Android 8 the system posts a notification without a channel only for an app that targets below 26.
        assertTrue(shown.getChannelId() != null
                || RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);
        assertEquals("新手专享", shadowOf(shown).getContentTitle().toString());
        assertEquals("新手标今日开放，年化 10%", shadowOf(shown).getBigText().toString());

        push.clickNotification(message(1));
        // Other activities may be started first, so the queue is drained until EvvavioH5Activity
        // appears. If the queue empties first, open is null and the test fails.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!EvvavioH5Activity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The page is started outside any activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // for that.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity page = AppTestSupport.start(open);
        assertEquals("新手专享", ((TextView) page.findViewById(R.id.tv_main_top_title)).getText().toString());
        WebView web = page.findViewById(R.id.webiew_h5);
        assertEquals(message(1).custom, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void otherStylesGetTheDefaultNotificationAndAClickWithoutAnAddressOpensNothing() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        Notification plain = push.deliverMessage(message(0));
        assertEquals("新手专享", shadowOf(plain).getContentTitle().toString());
        // The default style sets no big-text extra, so the lookup returns null.
        assertNull(plain.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));

        UMessage noAddress = message(1);
        noAddress.custom = null;
        push.clickNotification(noAddress);
        // The handler's toast joins the title and the address with ";". Java string concatenation
        // writes a null address as "null", giving "新手专享;null".
        assertEquals("新手专享;null", ShadowToast.getTextOfLatestToast());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!EvvavioH5Activity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity page = AppTestSupport.start(open);
        // With no address the page finishes itself during setup and shows its own toast instead of
        // loading anything.
        assertTrue(page.isFinishing());
        assertEquals("链接地址无效，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
