// Stand-in for the ad SDK, which no registry serves: what an ad tells its owner.
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdFailed(HNAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdShow();

    void onAdReward();
}
