/*
 * Page calls arrive on the WebView's bridge thread. Each exposed method captures its arguments in
 * a Runnable and hands it to the activity's runOnUiThread, so every GameMainActivity handler runs
 * on the UI thread and the page's call returns without waiting. The class keeps no state of its
 * own. It reaches the activity and its WebView only through the static fields
 * GameMainActivity.mGameMainActivity and GameMainActivity.webview, so both must be set before the
 * page calls in or send is used.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * H5 页面与 Java 的桥：send 把事件发给页面，其余方法由页面调用，在 UI 线程交给 GameMainActivity
 */
public class JavaToJs {
    /**
     * Log tag for send. It is the simple class name, so renaming the class changes the tag that
     * the tests filter on ("JavaToJs").
     */
    public final static String TAG = JavaToJs.class.getSimpleName();

    /**
     * 给web发送事件：10 激励视频关闭，11 获得奖励
     */
    public void send(final int code) {
        // The WebView must be driven from the UI thread, so loadUrl is handed there. When send is
        // already called on the UI thread, it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "send " + code);
                // Calls the page's global onJavaEvent with the code as a number literal. For
                // example, send(10) loads javascript:onJavaEvent(10), and nothing is read back
                // from the page.
                GameMainActivity.webview.loadUrl("javascript:onJavaEvent(" + code + ")");
            }
        });
    }

    private void runOnUiThread(Runnable runnable) {
        // Activity.runOnUiThread runs the task immediately when called on the UI thread and posts
        // it otherwise. A null mGameMainActivity here throws a NullPointerException.
        GameMainActivity.mGameMainActivity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void showRewardVideoAd() {
        // Every bridge method below follows this pattern: post to the UI thread, then return to
        // the page before the handler has run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.showRewardVideoAd();
            }
        });
    }

    @JavascriptInterface
    public void showFullVideoAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.showFullVideoAd();
            }
        });
    }

    @JavascriptInterface
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.showInterstitialAd();
            }
        });
    }

    @JavascriptInterface
    public void showInterstitialAd2() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.showInterstitialAd2();
            }
        });
    }

    @JavascriptInterface
    public void showInterstitialAd3() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.showInterstitialAd3();
            }
        });
    }

    @JavascriptInterface
    public void showInterstitialAd4() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.showInterstitialAd4();
            }
        });
    }

    /**
     * The parameter is final so the Runnable can capture it. The page's value is passed to the
     * activity unchanged.
     */
    @JavascriptInterface
    public void setBannerShow(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.setBannerShow(isShow);
            }
        });
    }

    @JavascriptInterface
    public void setBannerShow1(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.setBannerShow1(isShow);
            }
        });
    }

    @JavascriptInterface
    public void setFeedShow1(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.setFeedShow1(isShow);
            }
        });
    }

    @JavascriptInterface
    public void setFeedShow2(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.setFeedShow2(isShow);
            }
        });
    }

    @JavascriptInterface
    public void setInfeedShow(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.setInfeedShow(isShow);
            }
        });
    }

    /**
     * pay, checkMissingOrders and the two subscription queries take no arguments, so the page
     * cannot pass order details through them. Their results never come back through these void
     * calls.
     */
    @JavascriptInterface
    public void pay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.pay();
            }
        });
    }

    @JavascriptInterface
    public void checkMissingOrders() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.checkMissingOrders();
            }
        });
    }

    @JavascriptInterface
    public void querySubscriptionStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.querySubscriptionStatus();
            }
        });
    }

    @JavascriptInterface
    public void querySubscriptionRecords() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.querySubscriptionRecords();
            }
        });
    }

    @JavascriptInterface
    public void onEvent(final String eventId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.onEvent(eventId);
            }
        });
    }

    @JavascriptInterface
    public void onEventObject(final String eventId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.onEventObject(eventId);
            }
        });
    }

    /**
     * The int arrives as the JavaScript number converted by the bridge, and it is forwarded
     * together with eventId as given.
     */
    @JavascriptInterface
    public void onEventValue(final String eventId, final int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.onEventValue(eventId, value);
            }
        });
    }

    @JavascriptInterface
    public void reportUserGameInfoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.reportUserGameInfoData();
            }
        });
    }

    @JavascriptInterface
    public void jumpSpecialArea() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameMainActivity.jumpSpecialArea();
            }
        });
    }
}
