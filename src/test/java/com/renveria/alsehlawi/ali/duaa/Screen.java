package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

/** What the tests read off a screen, the passing of time on the main thread, and the audio. */
final class Screen {
    private Screen() {
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts {@code screen} as the app does, with the entry's index as "vlist". */
    static <T extends Activity> T open(Class<T> screen, int index) {
        return start(screen, index).get();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> screen, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("vlist", index);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Ends a screen that finished, as the system does, and checks that it left nothing running. */
    static void destroy(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        idle(1000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Taps the view and lets the handlers' short delays pass. */
    static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(200);
    }

    /**
     * Has every source report what a device's decoder would: the given duration, ready after the
     * given delay; a player with no source yet reports 0, as on a device. Returns the players the
     * app creates, in order.
     */
    static List<MediaPlayer> players(int duration, int preparationDelay) {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(duration, preparationDelay));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "mediaInfo", new MediaInfo(0, 0));
            players.add(player);
        });
        return players;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The next activity that {@code from} started: asserts its class and returns its "vlist". */
    static int started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("vlist", -1);
    }
}
