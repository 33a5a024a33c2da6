/*
 * Exercises inviting and sharing: from a logged-in mine tab to the server's invite page in
 * EvvavioH5Activity, the page's shareAction bridge call, the share dialog's platform buttons, and
 * the outcome written back to the page as a javascript: URL. The static helpers start the app on a
 * first run, log in and open the mine tab, then wait until the masked mobile number shows.
 * UMShareAPI.get(...).getLastShare() shows which platform, link and title a share used, and
 * WebHost and MoreAndBridgeTest supply the page text, clicks and bridge calls. The tests also
 * cover shares from the about page, a recreated screen, malformed share data, the WeChat callback
 * screen, the home invite entry and the sign-in dialog.
 */
package com.evvavio.app.web;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.login;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.view.dialogfragment.DialogShareFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Invite friends through the server's invite page and the bridge's share, and the share dialogs. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest {

    static {
        // Runs once when the class loads, before any test builds a screen.
        AppTestSupport.server();
    }

    /** From the program's start to the mine tab of a logged-in user. */
    static MainActivity mineTab(String mobile, String password) {
        // Reaches the main screen first, then logs in through the login screen.
        MainActivity main = start();
        login(mobile, password);
        // getNextStartedActivity removes one intent per call, so the empty loop drains every
        // screen started on main so far.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login screen's own next screen is not part of this path
        }
        return mineTab(main, mobile);
    }

    /** The program's start on a first run, to the main screen. */
    static MainActivity start() {
        // On a first run, splash leads to the guide, which iv_pass skips.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        guide.findViewById(R.id.iv_pass).performClick();
        return follow(guide);
    }

    static MainActivity mineTab(MainActivity main, String mobile) {
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        // The number is shown masked as its first 3 digits, ****, and its last 4, so 13800000000
        // shows as 138****0000.
        waitFor(() -> visibleText(main).contains(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        return main;
    }

    static DialogShareFragment shareDialog(Activity screen) {
        // Polls for the share dialog by its TAG until its view exists, then casts it back to
        // DialogShareFragment.
        DialogFragment[] d = new DialogFragment[1];
        waitFor(() -> (d[0] = (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(DialogShareFragment.TAG)) != null && d[0].getView() != null);
        return (DialogShareFragment) d[0];
    }

    @Test
    public void inviteFromTheMineTabSharesTheInviteLinkAndTellsThePage() throws Exception {
        MainActivity main = mineTab("13800000000", "a123456");
        main.findViewById(R.id.rl_item_invite).performClick();
        EvvavioH5Activity web = follow(main);
        assertTrue(visibleText(web).contains("邀请好友"));
        // The page was loaded with the app's login token in its token header.
        assertEquals(EvvavioApplication.getInstance().getToken(),
                shadowOf(WebHost.webView(web)).getLastAdditionalHttpHeaders().get("token"));
        String page = WebHost.page(web);
        // The invite code EV10001 and the invited-friends text come from the server's page.
        assertTrue(page, page.contains("EV10001") && page.contains("已邀请好友"));

        // Clicks the page element that calls the bridge's shareAction.
        WebHost.click(web, page, "shareAction");
        shareDialog(web).getView().findViewById(R.id.tv_wechat_friends).performClick();
        // The outcome reaches the page as a javascript: call to page.onShare.
        waitFor(() -> shadowOf(WebHost.webView(web)).getLastLoadedUrl().startsWith("javascript:page.onShare("));
        ShareAction share = UMShareAPI.get(web).getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The shared link is the register page carrying the user's invite code.
        assertTrue(((UMWeb) share.getMedia()).getUrl().endsWith("/h5/register.html?inviteCode=EV10001"));
        // A completed share reports success.
        assertEquals("javascript:page.onShare({\"result\":\"success\"})", shadowOf(WebHost.webView(web)).getLastLoadedUrl());
    }

    @Test
    public void sharesFromTheServersShareConfigAndTheirOutcomes() throws Exception {
        MainActivity main = mineTab("13800000000", "a123456");
        main.findViewById(R.id.rl_item_more).performClick();
        Activity more = follow(main);
        more.findViewById(R.id.tv_more_about).performClick();
        EvvavioH5Activity about = follow(more);
        // Kept so the test can later show that nothing was loaded into the page after the button's
        // share.
        String aboutUrl = shadowOf(WebHost.webView(about)).getLastLoadedUrl();
        // the about page's share button takes title and link from the server's share config for page type 4
        about.findViewById(R.id.main_top_right).performClick();
        shareDialog(about).getView().findViewById(R.id.tv_qq_friends).performClick();
        waitFor(() -> UMShareAPI.get(about).getLastShare().getPlatform() == SHARE_MEDIA.QQ);
        UMWeb web = (UMWeb) UMShareAPI.get(about).getLastShare().getMedia();
        // The link carries the same invite code as the mine tab's invite page.
        assertTrue(web.getUrl().endsWith("/h5/register.html?inviteCode=EV10001"));
        assertEquals("邀请好友，一起来赚钱", web.getTitle());
        // Idling the main looper means any report to the page would already have been loaded
        // before the URL is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("a share the page did not ask for is not reported to it", aboutUrl,
                shadowOf(WebHost.webView(about)).getLastLoadedUrl());

        // a page's share cancelled in the dialog is reported to the page as a failure
        WebHost.call(about, "shareAction", "{\"title\":\"t\",\"content\":\"c\",\"contentURL\":\"http://x/\",\"obj\":\"page\",\"funcName\":\"onShare\"}");
        shareDialog(about).getView().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> "javascript:page.onShare({\"result\":\"failure\"})".equals(shadowOf(WebHost.webView(about)).getLastLoadedUrl()));
        // a share dialog recreated with its screen still shares the page's link
        org.robolectric.android.controller.ActivityController<EvvavioH5Activity> c = MoreAndBridgeTest.web(aboutUrl, 0);
        WebHost.call(c.get(), "shareAction", "{\"title\":\"t\",\"content\":\"c\",\"contentURL\":\"http://x/\",\"obj\":\"page\",\"funcName\":\"onShare\"}");
        shareDialog(c.get());
        shareDialog(c.recreate().get()).getView().findViewById(R.id.tv_wechat_friends).performClick();
        assertEquals("http://x/", ((UMWeb) UMShareAPI.get(c.get()).getLastShare().getMedia()).getUrl());
        // a share the page sends malformed is refused
        WebHost.call(about, "shareAction", "{title:");
        assertEquals("数据格式不正确，请稍后重试！", ShadowToast.getTextOfLatestToast());

        // WeChat returns its answer to the app's exported callback screen, which hands it on and closes
        android.content.pm.ActivityInfo info = about.getPackageManager().getActivityInfo(
                new android.content.ComponentName(about, com.evvavio.app.wxapi.WXEntryActivity.class), 0);
        // The callback screen is exported so WeChat can start it, and built with no extras it is
        // finishing right after setup.
        assertTrue(info.exported);
        assertTrue(Robolectric.buildActivity(com.evvavio.app.wxapi.WXEntryActivity.class).setup().get().isFinishing());

        // the home tab's invite entry opens the same server invite page
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The invite entry is waited for until it is shown, since it appears only once the home
        // tab is ready.
        waitFor(() -> home.findViewById(R.id.ll_yaoyou).isShown());
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the earlier steps started are not the one the tap opens
        }
        home.findViewById(R.id.ll_yaoyou).performClick();
        Activity invite = follow(home);
        // The home entry opens the invite page itself, not the register link that is shared.
        assertTrue(shadowOf(WebHost.webView(invite)).getLastLoadedUrl().endsWith("/h5/invite.html"));
    }

    @Test
    public void signInResultIsSharedWithTheUsersInviteLinkFromTheServer() throws Exception {
        MainActivity main = start();
        // A newly registered number, so this account's invite code is issued by the server during
        // the test.
        MoreAndBridgeTest.register(Robolectric.buildActivity(com.evvavio.app.ui.activity.login.RegisterActivity.class).setup().get(), "13940000003");
        mineTab(main, "13940000003");
        // The mine fragment is found by type so that its child manager, which holds the sign-in
        // and share dialogs, can be searched.
        android.support.v4.app.Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evvavio.app.ui.fragment.MineFragment).findFirst().get();
        MoreAndBridgeTest.click(main, R.id.tv_sighIn);
        DialogFragment[] signed = new DialogFragment[1];
        waitFor(() -> (signed[0] = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("DialogSignInSuccessFragment")) != null
                && signed[0].getView() != null);
        // tv_click on the sign-in dialog opens the share dialog in the same child manager.
        signed[0].getView().findViewById(R.id.tv_click).performClick();
        DialogFragment[] share = new DialogFragment[1];
        waitFor(() -> (share[0] = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag(DialogShareFragment.TAG)) != null
                && share[0].getView() != null);
        // Shares to WeChat Moments.
        share[0].getView().findViewById(R.id.tv_wechat_circle).performClick();
        ShareAction last = UMShareAPI.get(main).getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, last.getPlatform());
        assertEquals("邀请好友，一起来赚钱", last.getMedia().getTitle());
        // The new user's code is EV followed by digits issued by the server, so the link is
        // matched by pattern and not by a fixed value.
        assertTrue(((UMWeb) last.getMedia()).getUrl().matches(".*/h5/register\\.html\\?inviteCode=EV\\d+"));
    }
}
