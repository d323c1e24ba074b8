/*
 * Runs a game page in a WebView and connects it to the HNCUnionSDK union SDK and to a set of HNAd
 * ad objects. onCreate registers the Activity with the SDK and stores itself in the static
 * mGameMainActivity, then requests custom data, creates the ads, logs in, and finally loads the
 * page and attaches the JavaToJs bridge. The static helpers all reach the ads and the SDK through
 * mGameMainActivity, so they may only run after onCreate has set it. Banner, feed and infeed ads
 * keep a desired-visibility flag that each ad's onAdReady callback applies again. Activity
 * lifecycle, intent, configuration and result events are forwarded to the SDK and to six of the ad
 * objects.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameMainActivity  extends Activity {
    public final static String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Set as the first step of onCreate after the layout. Every static helper below dereferences
     * it, so calling one before onCreate has run throws a NullPointerException.
     */
    public static GameMainActivity mGameMainActivity;
    /**
     * Assigned as the last step of webview(), after the page has been requested and the JavaScript
     * bridge added.
     */
    public static WebView webview;
    /**
     * Created in webview() and registered with the page under the name "JavaToJs". The
     * reward-video listener calls send on it, so it must be set before that listener's callbacks
     * fire.
     */
    public static JavaToJs j2j;
    /**
     * Set to true by the full-screen video's onAdShow and back to false by its onAdDismissed.
     */
    public static boolean isFull = false;
    /**
     * Wall-clock time in ms of the last showRewardVideoAd call that passed the 3000 ms throttle.
     * Zero means no call has passed yet, which lets the first call through.
     */
    public static long mRewardVideoTime;
    /**
     * Same throttle timestamp as mRewardVideoTime, used by showFullVideoAd for the full-screen
     * video.
     */
    public static long mFullVideoTime;

    /**
     * Each HNAd is created at most once in initAd, bound to one HNAdType and its own listener.
     * Those null checks mean a second call to initAd keeps the existing objects.
     */
    public HNAd bannerAd;
    public HNAd bannerAd1;
    public HNAd interstitialAd;
    public HNAd interstitialAd2;
    public HNAd interstitialAd3;
    public HNAd interstitialAd4;
    public HNAd rewardVideoAd;
    public HNAd fullVideoAd;
    public HNAd feedAd;
    public HNAd feedAd2;
    public HNAd feedAd3;
    public HNAd infeedAd;
    /**
     * Desired-visibility flags. The setXxxShow helpers write them, the dismiss callbacks clear
     * them, and each ad's onAdReady passes the stored value back to its setter, so a show request
     * made while the ad was still loading takes effect once it is ready.
     */
    public boolean mBannerIsShow = false;
    public boolean mBannerIsShow1 = false;
    public boolean mFeedIsShow = false;
    public boolean mFeedIsShow2 = false;
    public boolean mFeedIsShow3 = false;
    public boolean mInfeedIsShow = false;
    public void onTestClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before webview() runs, because webview() looks up R.id.wv in
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_main);
        // This has to come before initAd and login: initAd calls the static loadRewardVideoAd and
        // login passes mGameMainActivity to the SDK, and both read this field.
        mGameMainActivity = this;

        /* 通知SDK主Activity已创建 */
        HNCUnionSDK.onMainActivityCreate(this);

        // Both the returned JSON string and the failure value are only logged. Nothing in this
        // class stores or parses them.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.i(TAG, "custom data str : " + jsonStr);
            }

            @Override
            public void onFail(String func) {
                Log.i(TAG, func);
            }
        });

        initAd();

        login();

        Utils.changeFullScreen(mGameMainActivity,true);

        // 初始化H5相关设置
        webview();
    }

    /**
     * Thin static wrapper that passes the caller's Activity and listener straight to
     * HNCUnionSDK.requestCustomData.
     */
    public static void requestCustomData(Activity act, final IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(act, listener);
    }

    /**
     * Interstitial, reward and full-screen video ads start loading as soon as they are created.
     * Banner, feed and infeed ads are not loaded here; they are first requested when their
     * setXxxShow helper asks for them to be shown.
     */
    public void initAd() {
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the stored flag. If the page asked for the banner before it was
                    // ready, this call with true now makes it visible; with false it stays hidden.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    // After a click, a new java.util.Timer waits 15 * 1000 = 15000 ms and then
                    // requests the banner again. TimerTask.run executes on that Timer's background
                    // thread, not on the UI thread.
                    Log.i(TAG, "banner onAdClick");
                    //如果希望banner隐藏一段时间可在此处配置
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            setBannerShow(true);
                        }
                    }, 15 * 1000);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // The flag is cleared first, so an onAdReady arriving during the 15000 ms wait
                    // keeps the banner hidden. The timer below then sets it back to true.
                    mBannerIsShow = false;
                    //如果希望banner隐藏一段时间可在此处配置
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            setBannerShow(true);
                        }
                    }, 15 * 1000);
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (bannerAd1 == null) {
            bannerAd1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Same as bannerAd's onAdReady, but using bannerAd1's own flag and setter.
                    setBannerShow1(mBannerIsShow1);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    //如果希望banner隐藏一段时间可在此处配置
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            setBannerShow1(true);
                        }
                    }, 15 * 1000);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Clears bannerAd1's flag. The timer below restores the banner through
                    // setBannerShow1 after 15000 ms.
                    mBannerIsShow1 = false;
                    //如果希望banner隐藏一段时间可在此处配置
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            setBannerShow1(true);
                        }
                    }, 15 * 1000);
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Reloads with the same string that showInterstitialAd passes. A later show
                    // call can then find a ready ad instead of falling back to loading.
                    if (null != interstitialAd)
                        interstitialAd.loadAd("1000003537");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // The first load starts at creation, so the ad may already be ready the first time
            // showInterstitialAd is called.
            interstitialAd.loadAd("1000003537");
        }

        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Reloads interstitialAd2 with the string that showInterstitialAd2 also uses.
                    if (null != interstitialAd2)
                        interstitialAd2.loadAd("1000003548");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // First load for interstitialAd2, started when the ad is created.
            interstitialAd2.loadAd("1000003548");
        }

        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Reloads with the same argument that showInterstitialAd3 passes.
                    if (null != interstitialAd3)
                        interstitialAd3.loadAd("");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward3");
                }
            }, HNAdType.INTERSTITIAL);
            // First load for interstitialAd3, started when the ad is created.
            interstitialAd3.loadAd("");
        }

        if (interstitialAd4 == null) {
            interstitialAd4 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Reloads with the same argument that showInterstitialAd4 passes.
                    if (null != interstitialAd4)
                        interstitialAd4.loadAd("");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward4");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd4.loadAd("");
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // The page is notified with j2j.send(10) before the reload below, so a reload
                    // problem cannot delay the notification.
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    //给web发送事件
                    j2j.send(10);
                    //加载下一个激励视频序列
                    if (null != rewardVideoAd)
                        rewardVideoAd.loadAd("1000003536");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Sends 11 on reward. Dismissal sends 10, so the page receives different
                    // values for the reward and for the close.
                    j2j.send(11);
                }
            }, HNAdType.REWARDVIDEO);
            // Uses the static helper rather than rewardVideoAd directly, which works only because
            // onCreate set mGameMainActivity before calling initAd.
            loadRewardVideoAd();
        }

        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Reloads right after closing with the string that showFullVideoAd uses, then
                    // clears isFull.
                    if (null != fullVideoAd)
                        fullVideoAd.loadAd("1000003531");
                    isFull = false;
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    // isFull stays true from this callback until onAdDismissed resets it.
                    isFull = true;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            // First load for the full-screen video, started when the ad is created.
            fullVideoAd.loadAd("1000003531");
        }

        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Reads the flag through mGameMainActivity rather than the enclosing instance.
                    // Both are the same object when this Activity is the one onCreate stored.
                    setFeedShow1(mGameMainActivity.mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Clears the flag so the next onAdReady keeps the feed hidden, then reloads
                    // with the string loadFeedAd uses.
                    mGameMainActivity.mFeedIsShow = false;
                    feedAd.loadAd("1000003532");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }


        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies feedAd2's stored flag through setFeedShow2 once the ad reports
                    // ready.
                    setFeedShow2(mGameMainActivity.mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Clears feedAd2's flag and reloads it with the argument that loadFeedAd2
                    // uses.
                    mGameMainActivity.mFeedIsShow2 = false;
                    feedAd2.loadAd("");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (infeedAd == null) {
            infeedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Applies the infeed ad's stored flag through setInfeedShow once the ad
                    // reports ready.
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    // Unlike the feed ads, the infeed ad is not reloaded here. It is requested
                    // again only the next time setInfeedShow(true) finds it not ready.
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.INFEED);
        }
    }

    /**
     * Calls showAd, not loadAd, on feedAd. setFeedShow1 uses it when the ad is not ready. It does
     * nothing if feedAd was never created.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if(mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000003532");
        }
    }

    /**
     * Counterpart of loadFeedAd for feedAd2. It calls showAd and is used by setFeedShow2.
     */
    public static void loadFeedAd2( ) {
        Log.i(TAG, "加载feed广告---->");
        if(mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("");
        }
    }

    /**
     * 以下 设置 feed 的操作基本相同改这两个
     *  传入预期的显隐状态 isShow
     */
    public static void setFeedShow1(final boolean isShow) {
        // The flag is stored even when feedAd is null. Example: setFeedShow1(true) while the ad is
        // not ready calls loadFeedAd; when onAdReady later calls setFeedShow1(true) and isReady()
        // is true, setVisibility(true) shows it. Hiding never checks readiness.
        mGameMainActivity.mFeedIsShow = isShow;
        if (null != mGameMainActivity.feedAd) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(isShow);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(isShow);
            }
        }
    }


    public static void setFeedShow2(final boolean isShow) {
        // Same logic as setFeedShow1, applied to feedAd2 and mFeedIsShow2, with loadFeedAd2 as the
        // fallback when the ad is not ready.
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (null != mGameMainActivity.feedAd2) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(isShow);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(isShow);
            }
        }
    }


    /**
     * Starts loading the full-screen video without showing it. There is no throttle here, unlike
     * showFullVideoAd.
     */
    public static void loadFullVideoAd() {
        if (null != mGameMainActivity.fullVideoAd) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000003531");
        }
    }

    public static void showFullVideoAd() {
        long curTime = System.currentTimeMillis();
        // Example: first call with mFullVideoTime 0 passes; a call 2000 ms later is dropped; one
        // 3500 ms after the first passes. The timestamp is updated before the readiness check, so
        // a call that only triggers a load still blocks calls for the next 3000 ms.
        if ((0 == mFullVideoTime || curTime - mFullVideoTime > 3000)){
            mFullVideoTime = curTime;
            if (null != mGameMainActivity.fullVideoAd) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000003531");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, the call only starts a load; the caller must ask
                    // again later to show it.
                    mGameMainActivity.fullVideoAd.loadAd("1000003531");
                }
            }
        }
    }

    /**
     * Starts loading the reward video. initAd calls this right after creating rewardVideoAd, and
     * its onAdDismissed reloads with the same string.
     */
    public static void loadRewardVideoAd() {
        if (null != mGameMainActivity.rewardVideoAd) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000003536");
        }
    }

    public static void showRewardVideoAd() {
        long curTime = System.currentTimeMillis();
        // Same 3000 ms throttle as showFullVideoAd. Repeated taps within 3 s result in a single
        // show or load, and a call that found the ad not ready still counts toward the window.
        if ((0 == mRewardVideoTime || curTime - mRewardVideoTime > 3000)){
            mRewardVideoTime = curTime;
            if (null != mGameMainActivity.rewardVideoAd) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000003536");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd("1000003536");
                }
            }
        }
    }

    /**
     * Has no throttle. If the ad is not ready, the call only starts a load, and a later call is
     * needed to show it.
     */
    public static void showInterstitialAd() {
        if (null != mGameMainActivity.interstitialAd) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000003537");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000003537");
            }
        }
    }

    /**
     * Same show-or-load choice as showInterstitialAd, applied to interstitialAd2.
     */
    public static void showInterstitialAd2() {
        if (null != mGameMainActivity.interstitialAd2) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd2.showAd("1000003548");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd2.loadAd("1000003548");
            }
        }
    }

    /**
     * Same show-or-load choice as showInterstitialAd, applied to interstitialAd3.
     */
    public static void showInterstitialAd3() {
        if (null != mGameMainActivity.interstitialAd3) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd3.showAd("");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd3.loadAd("");
            }
        }
    }

    /**
     * Same show-or-load choice as showInterstitialAd, applied to interstitialAd4.
     */
    public static void showInterstitialAd4() {
        if (null != mGameMainActivity.interstitialAd4) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd4.showAd("");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd4.loadAd("");
            }
        }
    }

    /**
     * 加载并展示 banner
     */
    public static void loadBanner() {
        // Calls showAd, not loadAd. setBannerShow uses it when the banner is not ready yet.
        if (null != mGameMainActivity.bannerAd) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000003533");
        }
    }

    /**
     * 以下 设置 banner 的操作基本相同改这两个
     * 传入预期的显隐状态 isShow
     */
    public static void setBannerShow(final boolean isShow) {
        // Example: setBannerShow(true) before the banner is ready stores true and calls
        // loadBanner; when onAdReady later calls setBannerShow(true) and isReady() is true,
        // setVisibility(true) shows it. setBannerShow(false) only hides it and never checks
        // readiness.
        mGameMainActivity.mBannerIsShow = isShow;
        if (null != mGameMainActivity.bannerAd) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * 加载并展示 banner
     */
    public static void loadBanner1() {
        if (null != mGameMainActivity.bannerAd1) {
            Log.i(TAG, "展示banner---->");
            // Passes the same string as loadBanner, but to the second banner object, bannerAd1.
            mGameMainActivity.bannerAd1.showAd("1000003533");
        }
    }

    /**
     * 以下 设置 banner 的操作基本相同改这两个
     * 传入预期的显隐状态 isShow
     */
    public static void setBannerShow1(final boolean isShow) {
        // Same logic as setBannerShow for bannerAd1 and mBannerIsShow1. The 15000 ms timers in
        // bannerAd1's listener call this method with true.
        mGameMainActivity.mBannerIsShow1 = isShow;
        if (null != mGameMainActivity.bannerAd1) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd1.isReady()) {
                    mGameMainActivity.bannerAd1.setVisibility(true);
                } else {
                    loadBanner1();
                }
            } else {
                mGameMainActivity.bannerAd1.setVisibility(false);
            }
        }
    }

    /**
     * Calls showAd on the infeed ad. setInfeedShow uses it when the ad is not ready.
     */
    public static void loadInfeedAd() {
        if (null != mGameMainActivity.infeedAd) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * 以下 设置 infeed 的操作基本相同改这两个
     * 传入预期的显隐状态 isShow
     */
    public static void setInfeedShow(final boolean isShow) {
        // Stores the requested state first, then shows the ad if ready, requests it through
        // loadInfeedAd if not, or hides it when false.
        mGameMainActivity.mInfeedIsShow = isShow;
        if (null != mGameMainActivity.infeedAd) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(true);
                } else {
                    loadInfeedAd();
                }
            } else {
                mGameMainActivity.infeedAd.setVisibility(false);
            }
        }
    }

    /**
     * 应用内支付
     * 参数三：IHNEPayResultListener回调接口
     */
    public static void pay() {
        // Builds the order from a time-based id and the code "test1". Success and failure are only
        // logged, and cancellation does nothing.
        PayInfo payInfo = new PayInfo();
        //游戏方订单号
        payInfo.setCpOrderId(getOrderIdByTime());
        //计费代码
        payInfo.setPayCode("test1");
        // The SDK reports the result through the listener, not a return value, so any follow-up
        // must happen inside these callbacks.
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {

            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                //游戏方处理计费点逻辑
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "pay onFailure errMsg=" + msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 游戏以时间戳生产游戏内唯一的订单号（自定义）
     */
    public static String getOrderIdByTime() {
        // The pattern yields 17 digits, from year to milliseconds. The format below appends 5
        // random digits, giving a 22-character id.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom random = new SecureRandom();
        // Java's % keeps the sign of the dividend, so num lies between -99999 and 99999. Example:
        // -1234567 % 100000 = -34567, which the next step turns into 34567.
        int num = random.nextInt() % 100000;
        if (num < 0) {
            num = -num;
        }
        // %05d zero-pads, so num 42 becomes "00042" and every id has the same length.
        return String.format("%s%05d", df.format(new Date()), num);
    }

    public static void checkMissingOrders() {
        // Asks the SDK for payments whose results were not delivered before. Each result arrives
        // in onSuccess and is only logged.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + msg);
            }
        });
    }

    public static void login() {

        // Login starts from onCreate after initAd. The SDK result is handled only in these
        // callbacks.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // A null userInfo is skipped. Fields that TextUtils.isEmpty reports as null or
                // empty leave uid or uname as null.
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String uid = null;
                    String uname = null;
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        uid = userInfo.getUserId();
                    }

                    if (!TextUtils.isEmpty(userInfo.getUserName())) {
                        uname = userInfo.getUserName();
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "login onFailure errMsg=" + msg);
            }

        });
    }

    /**
     * 跳转特定区域
     */
    public static void jumpSpecialArea() {
        // Passes only the Activity to the SDK. Nothing is returned or observed here.
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 游戏给渠道传送游戏数据操作
     */
    public static void reportUserGameInfoData() {
        // Sends eight fixed keys covering role, area, chapter, combat and point values. Each is
        // filled with an empty string here.
        Map<String, String> map = new HashMap<>();
        map.put("roleId", "");
        map.put("roleName", "");
        map.put("roleLevel", "");
        map.put("areaId", "");
        map.put("areaName", "");
        map.put("chapter", "");
        map.put("combatValue", "");
        map.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }

    /**
     * 自定义事件上传接口
     * @param eventId 事件id
     */
    public static void onEvent(String eventId) {
        // Forwards the caller's event id to the SDK unchanged.
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * 自定义对象事件上传接口
     * @param eventId 事件id
     */
    public static void onEventObject(String eventId) {
        // Sends the event id together with a one-entry map, "ss" mapped to "1".
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, keyValue);
    }

    /**
     * 自定义带计数事件上传接口
     * @param eventId 事件id
     * @param value 计数值
     */
    public static void onEventValue(String eventId,int value) {
        // An empty attribute map is passed alongside the caller's count value.
        HashMap<String, String> keyValue = new HashMap<String, String>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, keyValue, value);
    }


    /**
     * 查询订阅状态接口
     */
    public static void querySubscriptionStatus(){
        // A null list is skipped. Otherwise each entry's pay code, validity, purchase time and
        // expiry are read in list order.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                if (subscriptionInfoList != null) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
                        subscriptionInfo.getPayCode();//获取计费点
                        subscriptionInfo.isSubsValid();//是否有效订阅
                        subscriptionInfo.getPurchaseTime();//购买时间
                        subscriptionInfo.getExpirationDate();//订阅过期时间

                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 查询订阅记录
     */
    public static void querySubscriptionRecords(){
        // Same handling as querySubscriptionStatus, except that validity is not read for record
        // entries.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                if (subscriptionInfoList != null) {
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfoList.get(i);
                        subscriptionInfo.getPayCode();//获取计费点
                        subscriptionInfo.getPurchaseTime();//购买时间
                        subscriptionInfo.getExpirationDate();//订阅过期时间

                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 退出接口，监听到返回键调用此退出/退出游戏
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is intercepted, so each press opens the SDK quit flow once.
        // The key-up still reaches the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG,"调用退出接口---->");
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    // finish() runs before the process is killed. killProcess ends the process, so
                    // System.exit is reached only if it returns.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            // Consuming the event keeps the default back handling from closing the Activity before
            // the user answers the quit prompt.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The SDK is called after super.onStart, then bannerAd, interstitialAd, rewardVideoAd,
        // fullVideoAd, feedAd and infeedAd are called in that order. The other lifecycle
        // forwarders below follow the same pattern.
        HNCUnionSDK.onStart(this);

        if (null != bannerAd) {
            bannerAd.onStart();
        }
        if (null != interstitialAd) {
            interstitialAd.onStart();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onStart();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onStart();
        }
        if (null != feedAd) {
            feedAd.onStart();
        }
        if (null != infeedAd) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards onRestart to the SDK and then to the same six ads as onStart.
        HNCUnionSDK.onRestart(this);

        if (null != bannerAd) {
            bannerAd.onRestart();
        }
        if (null != interstitialAd) {
            interstitialAd.onRestart();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onRestart();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onRestart();
        }
        if (null != feedAd) {
            feedAd.onRestart();
        }
        if (null != infeedAd) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards onResume to the SDK after the superclass, then to the same six ads.
        HNCUnionSDK.onResume(this);

        if (null != bannerAd) {
            bannerAd.onResume();
        }
        if (null != interstitialAd) {
            interstitialAd.onResume();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onResume();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onResume();
        }
        if (null != feedAd) {
            feedAd.onResume();
        }
        if (null != infeedAd) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards onPause to the SDK after the superclass, then to the same six ads.
        HNCUnionSDK.onPause(this);

        if (null != bannerAd) {
            bannerAd.onPause();
        }
        if (null != interstitialAd) {
            interstitialAd.onPause();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onPause();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onPause();
        }
        if (null != feedAd) {
            feedAd.onPause();
        }
        if (null != infeedAd) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards onStop to the SDK after the superclass, then to the same six ads.
        HNCUnionSDK.onStop(this);

        if (null != bannerAd) {
            bannerAd.onStop();
        }
        if (null != interstitialAd) {
            interstitialAd.onStop();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onStop();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onStop();
        }
        if (null != feedAd) {
            feedAd.onStop();
        }
        if (null != infeedAd) {
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other forwarders, the SDK and the ads are torn down before super.onDestroy,
        // while the Activity is still in a usable state.
        HNCUnionSDK.onDestroy(this);
        if (null != bannerAd) {
            bannerAd.onDestroy();
        }
        if (null != interstitialAd) {
            interstitialAd.onDestroy();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onDestroy();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onDestroy();
        }
        if (null != feedAd) {
            feedAd.onDestroy();
        }
        if (null != infeedAd) {
            infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes to the SDK first and then to the same six ads.
        HNCUnionSDK.onNewIntent(this, intent);

        if (null != bannerAd) {
            bannerAd.onNewIntent(intent);
        }
        if (null != interstitialAd) {
            interstitialAd.onNewIntent(intent);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (null != fullVideoAd) {
            fullVideoAd.onNewIntent(intent);
        }
        if (null != feedAd) {
            feedAd.onNewIntent(intent);
        }
        if (null != infeedAd) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ads receive outState. The SDK gets no save-state call from this method.
        super.onSaveInstanceState(outState);

        if (null != bannerAd) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (null != interstitialAd) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (null != fullVideoAd) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (null != feedAd) {
            feedAd.onSaveInstanceState(outState);
        }
        if (null != infeedAd) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration goes to the SDK first and then to the same six ads.
        HNCUnionSDK.onConfigurationChanged(this, newConfig);

        if (null != bannerAd) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (null != interstitialAd) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != fullVideoAd) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != feedAd) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (null != infeedAd) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result unfiltered, so the SDK can react to request codes that this class
        // never checks.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded unfiltered, so the SDK receives them whatever the
        // request code.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 获取application中指定的meta-data
     *
     * @param ctx 上下文
     * @param key application中的key值
     * @param def 没有对应值(或值为空字符串)时返回的默认值
     * @return 获取到的值；异常时返回空
     */
    public static String getMetaDataFromApplication(Context ctx, String key, String def) {
        // Returns "" whenever ctx is null, key is empty, or an exception occurs, for example
        // NameNotFoundException. In those cases def is never returned.
        String resultData = "";
        if (null != ctx && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (null != applicationInfo) {
                    Object value = null == applicationInfo.metaData ? null : applicationInfo.metaData.get(key);
                    // A present, non-empty value replaces def. Example: an integer meta-data value
                    // of 7 returns "7". A missing key, or a value that is the empty string,
                    // returns def unchanged, which may be null if the caller passed null.
                    if (null != value && !(value instanceof String && ((String) value).isEmpty())) {
                        def = String.valueOf(value);
                    }
                } else {
                    // With no ApplicationInfo, the result is "" instead of the caller's default.
                    def = "";
                }
                resultData = def;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultData;
    }

    /**
     * Settings and the reflective call are applied before the asset page is requested. The bridge
     * and the static webview field are set after loadUrl is issued.
     */
    public void webview() {
        WebView wv = findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//让WebView能够执行javaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//让JavaScript可以自动打开windows

        try {
            // The setter is looked up by name through reflection and invoked with true on API 16
            // and above. Any reflection failure is only printed, and setup carries on to load the
            // page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//4.1
                Method m = wv.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
                if (m != null) {
                    m.invoke(wv.getSettings(), true);
                }
            } else {
                // Below API 16 the page is still loaded; the user only sees this toast.
                Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // The page is read from the app's assets folder under web/index.html.
        wv.loadUrl("file:///android_asset/web/index.html");
        //设置Web视图
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the superclass result keeps WebViewClient's default, which lets this
                // WebView load the link itself instead of handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The JavaScript name "JavaToJs" must match what the page script calls. Java code that
        // calls j2j.send needs this assignment to have run.
        j2j= new JavaToJs();
        wv.addJavascriptInterface(j2j, "JavaToJs");
        webview = wv;
    }
}
