/*
 * Runs GameMainActivity under Robolectric and checks each page-facing action by what it leaves
 * behind: ShadowLog messages per tag, the WebView shadow's last URL and registered interface,
 * started intents, dialogs and the activity's ad fields. Ad reward and dismissal callbacks are
 * posted to the main looper, so assertions about them must come after idle(). Tests that switch
 * billing on do it in try/finally because the flag is static.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;

    @Before
    public void start() {
        // The static show timestamps are zeroed before each setup. The reward test expects its
        // first show to play and an immediate second one to be ignored.
        GameMainActivity.mRewardVideoTime = 0;
        GameMainActivity.mFullVideoTime = 0;
        // setup() runs create, start, postCreate and resume and makes the activity visible, so
        // login, ad loads and the page load have already run when a test begins.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in logging order, so "last" or "last four" checks need nothing else
        // to log under that tag in between.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String lastLog(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    private static boolean logged(String tag, String message) {
        return logs(tag).contains(message);
    }

    private static void idle() {
        // Runs every task already due on the main looper. HNAd posts reward and dismissal there,
        // so those callbacks fire only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRunsFullScreenLoadsThePageAndLogsIn() {
        // Custom data is the application's meta-data as JSON, so this expects a meta-data entry
        // HN_CHANNEL=demo.
        assertTrue(logged("GameMainActivity", "custom data str : {\"HN_CHANNEL\":\"demo\"}"));
        assertTrue(logged("GameMainActivity", "login onSuccess "));
        assertTrue(activity.rewardVideoAd.isReady() && activity.interstitialAd4.isReady());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0 && (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertSame(activity.findViewById(R.id.wv), GameMainActivity.webview);
        assertEquals("file:///android_asset/web/index.html", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertSame(GameMainActivity.j2j, shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs"));
    }

    @Test
    public void loginKeepsTheGuest() {
        // The line logged right after the login success message is the user. The guest id is kept
        // in SharedPreferences, so a second login must log the same line.
        String user = logs("GameMainActivity").get(logs("GameMainActivity").indexOf("login onSuccess ") + 1);
        ShadowLog.clear();
        GameMainActivity.login();
        assertTrue(user.startsWith("UserInfo{userId=") && logged("GameMainActivity", user));
    }

    @Test
    public void payIsRefusedUnpaidAndPaysAnOrderWhenSet() {
        GameMainActivity.pay();
        assertTrue(lastLog("GameMainActivity").startsWith("pay onFailure errMsg="));
        // Billing answers unpaid until switched on. The finally resets the static flag, so later
        // tests stay unpaid even if pay throws.
        HNCUnionSDK.setBillingPays(true);
        try {
            GameMainActivity.pay();
        } finally {
            HNCUnionSDK.setBillingPays(false);
        }
        String paid = lastLog("GameMainActivity");
        // Expects a 22-digit order id and the pay code test1 echoed back.
        assertTrue(paid, paid.matches("pay onSuccess PaymentResultInfo\\{cpOrderId=\\d{22}, payCode=test1}"));
    }

    @Test
    public void missingOrdersAnswer() {
        GameMainActivity.checkMissingOrders();
        assertTrue(lastLog("GameMainActivity").startsWith("checkMissingOrders onFailure errMsg="));
    }

    @Test
    public void subscriptionsListWhatWasPaid() {
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        // Paying stores the pay code under the key subscription.<payCode>, so the count goes from
        // 0 to 1. Paying the same code again overwrites the key and still counts 1.
        HNCUnionSDK.setBillingPays(true);
        try {
            GameMainActivity.pay();
        } finally {
            HNCUnionSDK.setBillingPays(false);
        }
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        List<String> expected = List.of("querySubscriptionStatus: 0 subscriptions", "querySubscriptionRecords: 0 subscriptions",
                "querySubscriptionStatus: 1 subscriptions", "querySubscriptionRecords: 1 subscriptions");
        // Only the last four HNCUnionSDK lines are compared, because start-up logs under that tag
        // too.
        assertEquals(expected, logs("HNCUnionSDK").subList(logs("HNCUnionSDK").size() - 4, logs("HNCUnionSDK").size()));
    }

    @Test
    public void rewardVideoRewardsClosesAndLoadsTheNext() {
        GameMainActivity.showRewardVideoAd();
        // Showing a full-screen ad clears its ready flag at once, while the reward and dismissal
        // wait for idle().
        assertFalse(activity.rewardVideoAd.isReady());
        idle();
        // The reward comes before the dismissal, so the page receives 11 first and the last loaded
        // URL is the close event 10.
        assertEquals(List.of("send 11", "send 10"), logs("JavaToJs"));
        assertEquals("javascript:onJavaEvent(10)", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        assertTrue(activity.rewardVideoAd.isReady());
        GameMainActivity.showRewardVideoAd();
        idle();
        // The second show is expected to do nothing: the ad stays ready and no new event reaches
        // the page.
        assertTrue(activity.rewardVideoAd.isReady());
        assertEquals(2, logs("JavaToJs").size());
    }

    @Test
    public void fullVideoIsFullWhileItShows() {
        GameMainActivity.loadFullVideoAd();
        GameMainActivity.showFullVideoAd();
        // isFull is set on show and cleared on dismissal, which runs only inside idle().
        assertTrue(GameMainActivity.isFull);
        idle();
        assertFalse(GameMainActivity.isFull);
        assertTrue(activity.fullVideoAd.isReady());
    }

    @Test
    public void interstitialsShowWhenReadyAndLoadWhenNot() {
        GameMainActivity.showInterstitialAd();
        GameMainActivity.showInterstitialAd2();
        GameMainActivity.showInterstitialAd3();
        GameMainActivity.showInterstitialAd4();
        assertFalse(activity.interstitialAd.isReady() || activity.interstitialAd2.isReady()
                || activity.interstitialAd3.isReady() || activity.interstitialAd4.isReady());
        GameMainActivity.showInterstitialAd3();
        // With interstitialAd3 unready, a show call is expected to load it instead of showing. It
        // therefore becomes ready, and the show count stays at four.
        assertTrue(activity.interstitialAd3.isReady());
        idle();
        assertEquals(4, logs("GameMainActivity").stream().filter("interstitial onAdShow"::equals).count());
        assertEquals(4, logs("GameMainActivity").stream().filter("interstitial onAdDismissed"::equals).count());
        assertTrue(activity.interstitialAd.isReady() && activity.interstitialAd2.isReady()
                && activity.interstitialAd4.isReady());
    }

    @Test
    public void eachBannerRunsOnItsOwnState() {
        ShadowLog.clear();
        GameMainActivity.setBannerShow1(true);
        assertTrue(activity.mBannerIsShow1 && activity.bannerAd1.isReady());
        assertFalse(activity.mBannerIsShow || activity.bannerAd.isReady());
        // "shown" is logged only by setVisibility, so one setBannerShow1(true) is expected to
        // reach setVisibility(true) twice, after loading the unloaded banner.
        assertEquals(List.of("BANNER loaded 1000003533", "BANNER shown", "BANNER shown"), logs("HNAd"));
        GameMainActivity.setBannerShow1(false);
        assertFalse(activity.mBannerIsShow1);
        assertEquals("BANNER hidden", logs("HNAd").get(3));
        GameMainActivity.setBannerShow(true);
        assertTrue(activity.mBannerIsShow && activity.bannerAd.isReady());
        // Banner 1 was hidden above, and showing the other banner must not turn it back on.
        assertFalse(activity.mBannerIsShow1);
    }

    @Test
    public void feedsAndInfeedShowAndHide() {
        GameMainActivity.setFeedShow1(true);
        GameMainActivity.setFeedShow2(true);
        GameMainActivity.setInfeedShow(true);
        assertTrue(activity.mFeedIsShow && activity.mFeedIsShow2 && activity.mInfeedIsShow);
        assertTrue(activity.feedAd.isReady() && activity.feedAd2.isReady() && activity.infeedAd.isReady());
        GameMainActivity.setFeedShow1(false);
        GameMainActivity.setFeedShow2(false);
        GameMainActivity.setInfeedShow(false);
        assertFalse(activity.mFeedIsShow || activity.mFeedIsShow2 || activity.mInfeedIsShow);
        List<String> ads = logs("HNAd");
        // Both feed ads have type FEED, so the last three lines follow the call order with FEED
        // hidden logged twice.
        assertEquals(List.of("FEED hidden", "FEED hidden", "INFEED hidden"), ads.subList(ads.size() - 3, ads.size()));
    }

    @Test
    public void analyticsEventsAreReported() {
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("coins", 10);
        GameMainActivity.reportUserGameInfoData();
        List<String> events = logs("HNCUnionSDK");
        assertEquals("onEvent level_start", events.get(events.size() - 4));
        // Expects a fixed {ss=1} map for onEventObject and an empty map for onEventValue, with the
        // value appended last.
        assertEquals("onEventObject level_end {ss=1}", events.get(events.size() - 3));
        assertEquals("onEventValue coins {} 10", events.get(events.size() - 2));
        assertTrue(events.get(events.size() - 1).startsWith("reportUserGameInfoData {"));
    }

    @Test
    public void specialAreaOpensTheStorePage() {
        GameMainActivity.jumpSpecialArea();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.solrivel.union.hnunionsdkdemo", intent.getDataString());
    }

    @Test
    public void backKeyAsksToQuitAndCancelKeepsTheGame() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SecurityManager previous = System.getSecurityManager();
        // System.exit would stop the test JVM, so this manager turns it into a SecurityException
        // that carries the status. The empty checkPermission allows everything else. On Java 18
        // and later, setSecurityManager throws unless the JVM allows it via
        // java.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleRunsThroughTheSdks() {
        // Walks each lifecycle callback once, plus activity and permission results and a final
        // destroy. The test only requires that none of them throws.
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(new Configuration());
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void metaDataFallsBackToDef() {
        assertEquals("demo", GameMainActivity.getMetaDataFromApplication(activity, "HN_CHANNEL", "def"));
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(activity, "MISSING", "def"));
        // An empty key is expected to give an empty string, not the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "def"));
    }

    @Test
    public void pageAndBridgeReachEachOther() throws Exception {
        // The test thread is the UI thread, so send runs at once and no idle() is needed.
        GameMainActivity.j2j.send(11);
        assertEquals("javascript:onJavaEvent(11)", shadowOf(GameMainActivity.webview).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("web/index.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("function onJavaEvent(code)"));
        }
        JavaToJs bridge = (JavaToJs) shadowOf(GameMainActivity.webview).getJavascriptInterface("JavaToJs");
        // Calls the registered object directly as the page would. The UI-thread hop runs inline
        // here.
        bridge.setInfeedShow(true);
        assertTrue(activity.mInfeedIsShow);
    }
}
