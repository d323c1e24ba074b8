package com.solrivel.union.hnunionsdkdemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, its host here, and prints the Android log:
 * mvn -q test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
        // Echoes Android log lines to the console; otherwise Robolectric only keeps them in
        // memory.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameMainActivity.class).create().start().resume();
    }
}
