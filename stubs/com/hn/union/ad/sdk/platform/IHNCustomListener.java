// Stand-in for the ad SDK, which no registry serves: the answer to a custom-data request.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String jsonStr);

    void onFail(String func);
}
