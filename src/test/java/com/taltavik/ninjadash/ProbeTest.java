package com.taltavik.ninjadash;

import com.taltavik.GameHarness;
import com.taltavik.device.ScreenShadow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @After
    public void tearDown() throws Exception { GameHarness.stop(); }
    @Test
    public void probe() throws Exception {
        GameHarness.startAtMenu();
        MenuView m = (MenuView) GameHarness.view();
        GameHarness.tap(400, 240);
        for (int i = 0; i < 40; i++) {
            GameHarness.sleep(100);
            System.out.println("P " + i + " scr=" + m.currentScreen + " hide=" + m.hideMenuView + " showGM=" + m.showGameModeView + " hideGM=" + m.hidegameModeView + " bring=" + MenuView.bringMenuView + " swipe=" + m.isSwipeDown + " fb=" + (m.fbBtnPosition==null?null:m.fbBtnPosition.x) + " story=" + (m.storyModeBtnPosition==null?null:m.storyModeBtnPosition.x) + " view=" + GameHarness.view());
            if (i == 20) GameHarness.tap(400, 195);
        }
    }
}
