// Stand-in for the ad SDK, which no registry serves: the ad types GameMainActivity creates.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED
}
