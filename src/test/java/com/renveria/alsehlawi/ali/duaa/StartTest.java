package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFadesInThenOpensMainAfterOneAndAHalfSeconds() throws Exception {
        long begin = System.currentTimeMillis();
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        AlphaAnimation fade = (AlphaAnimation) shadowOf((View) start.findViewById(R.id.start)).getAnimations().get(0);
        assertEquals(1500, fade.getDuration());

        while (!start.isFinishing() && System.currentTimeMillis() - begin < 5000) {
            Thread.sleep(20);
        }
        assertTrue(start.isFinishing());
        assertTrue(System.currentTimeMillis() - begin >= 1500);
        Screen.started(start, Main.class);
    }
}
