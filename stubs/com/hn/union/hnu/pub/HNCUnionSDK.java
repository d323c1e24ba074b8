// Stand-in for the union SDK, which no registry serves. Sign-in, billing and analytics are not
// rebuilt: login signs in a guest kept in SharedPreferences, billing answers unpaid unless a
// test's own call has set it to pay (a paid pay code then counts as a 30-day subscription, kept
// beside the guest), events go to the Android log, custom data is the application's meta-data,
// and the quit dialog is a plain AlertDialog.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static final String SUBSCRIPTION = "subscription.";
    private static final long SUBSCRIPTION_MS = 30L * 24 * 60 * 60 * 1000;
    private static boolean billingPays = false;

    /** For tests only: lets billing pay instead of answering unpaid. */
    public static void setBillingPays(boolean pays) {
        billingPays = pays;
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "started for " + activity.getClass().getSimpleName());
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null || metaData.isEmpty()) {
                listener.onFail("requestCustomData: the app has no custom data");
                return;
            }
            JSONObject json = new JSONObject();
            for (String key : metaData.keySet()) {
                json.put(key, metaData.get(key));
            }
            listener.onSuccess(json.toString());
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            listener.onFail("requestCustomData: " + e);
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String userId = prefs.getString("guestId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("guestId", userId).apply();
        }
        listener.onSuccess(new UserInfo(userId, "guest"));
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        if (!billingPays) {
            listener.onFailure("billing is not available here: order " + payInfo.getCpOrderId() + " unpaid");
            return;
        }
        activity.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
                .putLong(SUBSCRIPTION + payInfo.getPayCode(), System.currentTimeMillis()).apply();
        listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing orders: every paid order was delivered when paid");
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(subscriptions(activity, "querySubscriptionStatus"));
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(subscriptions(activity, "querySubscriptionRecords"));
    }

    private static List<EPSubscriptionInfo> subscriptions(Activity activity, String query) {
        List<EPSubscriptionInfo> subscriptions = new ArrayList<>();
        for (Map.Entry<String, ?> entry : activity.getSharedPreferences(TAG, Context.MODE_PRIVATE).getAll().entrySet()) {
            if (entry.getKey().startsWith(SUBSCRIPTION)) {
                long purchaseTime = (Long) entry.getValue();
                subscriptions.add(new EPSubscriptionInfo(entry.getKey().substring(SUBSCRIPTION.length()),
                        purchaseTime, purchaseTime + SUBSCRIPTION_MS));
            }
        }
        Log.i(TAG, query + ": " + subscriptions.size() + " subscriptions");
        return subscriptions;
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, String> keyValue) {
        Log.i(TAG, "onEventObject " + eventId + " " + keyValue);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> keyValue, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + keyValue + " " + value);
    }

    public static void jumpSpecialArea(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
    }
}
