/*
 * Checks the splash screen Start: it fades its view in over 1500 ms and, after a wait on a thread
 * of its own, starts Main once. That thread runs on the real clock, not the main looper's, so
 * these tests wait with Thread.sleep and measure with System.currentTimeMillis.
 */
package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFadesInThenOpensMainAfterOneAndAHalfSeconds() throws Exception {
        // Only create runs before the timestamp, so "created" marks the moment the wait began.
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class).create();
        long created = System.currentTimeMillis();
        Start start = controller.start().resume().visible().get();
        AlphaAnimation fade = (AlphaAnimation) shadowOf((View) start.findViewById(R.id.start)).getAnimations().get(0);
        assertEquals(1500, fade.getDuration());

        // Polls every 20 ms, for up to 5 s of real time, until the splash finishes.
        while (!start.isFinishing() && System.currentTimeMillis() - created < 5000) {
            Thread.sleep(20);
        }
        assertTrue(start.isFinishing());
        // The splash's thread began at the end of onCreate, a moment before "created".
        assertTrue(System.currentTimeMillis() - created >= 1400);
        Screen.started(start, Main.class);
    }

    @Test
    public void backOrRotationDuringTheSplashOpensMainOnceAtMost() throws Exception {
        // Not made visible: a first drawing can take as long as the splash's wait.
        ActivityController<Start> left = Robolectric.buildActivity(Start.class).create().start().resume();
        // The first splash is backed out of and destroyed before its wait ends; the second is
        // recreated, as a rotation would do.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ActivityController<Start> turned = Robolectric.buildActivity(Start.class).create().start().resume();
        turned.recreate();
        // 2 s is longer than the 1.5 s wait. Exactly one start of Main must be queued: the first
        // read finds it and the second finds nothing.
        Thread.sleep(2000);
        Screen.started(turned.get(), Main.class);
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }
}
