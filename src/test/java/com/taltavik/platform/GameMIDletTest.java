package com.taltavik.platform;

import com.taltavik.GameHarness;
import com.taltavik.device.ScreenShadow;
import com.taltavik.ninjadash.SplashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMIDletTest {
    @After
    public void tearDown() throws Exception {
        GameHarness.stop();
    }

    @Test
    public void startsTheGameOnTheSplashView() {
        GameMIDlet activity = GameHarness.start();
        assertEquals(800, activity.deviceWidth);
        assertEquals(480, activity.deviceHeight);
        GameHarness.waitFor("splash", () -> GameHarness.view() instanceof SplashView);
        GameHarness.waitFor("a frame", () -> ScreenShadow.currentFrame() != null);
        assertTrue(activity.gameCanvas.gameManager != null);
    }
}
