/*
 * Robolectric tests that build a real Cocos2dxActivity first, because the static YHHelper calls
 * are checked through it: started intents are read from its shadow. The second test shows a
 * YHEditBoxDialog, finds its YHEditBox in the view tree, and checks that typed text becomes
 * Cocos2dxHelper's dialog result.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The game host's static calls into YHHelper, and the edit box dialog over the game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosHelpersTest {

    @Test
    public void hostCallsReachTheirServices() {
        Cocos2dxActivity host = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();

        YHHelper.logUmengEvent("game_start");
        // The stub's event list is static and is not cleared here, so only the newest entry is
        // checked.
        assertEquals("game_start", MobclickAgent.getEvents().get(MobclickAgent.getEvents().size() - 1).id);

        YHHelper.serviceCallPhone("4001234567");
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        YHHelper.doUpgradeApp(" 127.0.0.1/app.apk ");
        assertEquals("http://127.0.0.1/app.apk", shadowOf(host).getNextStartedActivity().getDataString());

        YHHelper.addUmengAlias("u42");
        // getInstance keeps one agent per application context, so asking again with the host gives
        // back the agent that holds the aliases.
        assertTrue(PushAgent.getInstance(host).getAliases().containsKey("u42"));
        YHHelper.removeUmengAlias("u42");
        assertFalse(PushAgent.getInstance(host).getAliases().containsKey("u42"));

        assertTrue(YHHelper.getPhoneOsVersion().startsWith("Android "));
        assertFalse(YHHelper.getDeviceToken().isEmpty());
    }

    @Test
    public void editBoxHandsTypedTextToTheEngine() {
        Cocos2dxActivity host = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        YHEditBoxDialog dialog = new YHEditBoxDialog(host, "", "hint", 0, 0, 200, 40, 0, 0, 0, 14,
                0.5f, 0.5f, 0.5f, 14, 6, 0, 1, 0, 0, 0, 20);
        dialog.show();
        // Runs the tasks posted to the main looper so that the shown dialog has built its views
        // before the tree is searched.
        ShadowLooper.idleMainLooper();
        EditText box = findEditBox(dialog.getWindow().getDecorView());
        box.setText("hello");
        assertEquals("hello", Cocos2dxHelper.getEditTextDialogResult());
    }

    /**
     * Depth-first search that returns the first YHEditBox it reaches, or null when there is none.
     */
    private static EditText findEditBox(android.view.View view) {
        if (view instanceof YHEditBox) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditBox(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
