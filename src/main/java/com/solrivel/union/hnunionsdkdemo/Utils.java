/*
 * Switches an activity's window between immersive full screen and normal system bars.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.view.View;

public class Utils {

    /**
     * 全屏切换：隐藏或显示状态栏和导航栏
     */
    public static void changeFullScreen(Activity activity, boolean isFull) {
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (isFull) {
            // With the sticky flag, a swipe shows the bars briefly and they hide again. Passing
            // false sets 0, which clears these flags.
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
