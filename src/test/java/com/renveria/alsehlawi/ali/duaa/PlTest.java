/*
 * Checks Pl, the screen that plays a recording bundled in the app's raw resources, under
 * Robolectric with fake media: every source reports 125000 ms and is ready at once. Tests open Pl
 * with an index as "vlist" and read its title, times, seek bar, play icon and spinner. They also
 * check that next and previous stay within indexes 0 to 4 and that next hands index 5 over to
 * PlNet.
 */
package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlTest {
    private List<MediaPlayer> players;

    @Before
    public void setUp() {
        // With a preparation delay of 0, a bundled track plays as soon as the screen opens; 125000
        // ms shows as "2 : 5 ".
        players = Screen.players(125000, 0);
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    @Test
    public void playsTheBundledTrackWithItsTitleTimesAndSeekBar() {
        Pl pl = Screen.open(Pl.class, 2);
        assertEquals("دعاء الفرج", Screen.text(pl, R.id.textView4));
        // The title must be laid out with a height and must end inside the window, not be pushed
        // below it.
        View title = pl.findViewById(R.id.textView4);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertTrue(title.getHeight() > 0
                && at[1] + title.getHeight() <= pl.getWindow().getDecorView().getHeight());
        // Index 2 plays raw resource ply2, just as indexes 0 and 1 play ply0 and ply1 below.
        assertEquals(R.raw.ply2, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
        assertEquals("2 : 5 ", Screen.text(pl, R.id.textView3));
        assertEquals(125000, ((SeekBar) pl.findViewById(R.id.seekBar)).getMax());

        // Idling 100 ms past 62000 leaves a margin, so the elapsed text reads 1 min 2 s and the
        // seek bar has reached at least 62000.
        Screen.idle(62100);
        assertEquals("1 : 2 ", Screen.text(pl, R.id.textView2));
        assertTrue(((SeekBar) pl.findViewById(R.id.seekBar)).getProgress() >= 62000);
    }

    @Test
    public void playAndPauseSwitchTheAudioStatusIconAndSpinner() {
        Pl pl = Screen.open(Pl.class, 0);
        assertEquals("تشغيل", Screen.text(pl, R.id.textView));
        assertEquals(R.drawable.pause1, Screen.image(pl, R.id.b_play));
        // While playing, the spinner's drawable must change between 1000 ms and 1500 ms in; while
        // paused, it must stay on one frame.
        Screen.idle(1000);
        int frame = Screen.image(pl, R.id.sp);
        Screen.idle(500);
        assertNotEquals(frame, Screen.image(pl, R.id.sp));

        Screen.press(pl, R.id.b_play);
        assertFalse(player().isPlaying());
        assertEquals("ايقاف", Screen.text(pl, R.id.textView));
        assertEquals(R.drawable.p1, Screen.image(pl, R.id.b_play));
        int still = Screen.image(pl, R.id.sp);
        Screen.idle(500);
        assertEquals(still, Screen.image(pl, R.id.sp));

        Screen.press(pl, R.id.b_play);
        assertTrue(player().isPlaying());
        assertEquals("تشغيل", Screen.text(pl, R.id.textView));
        assertEquals(R.drawable.pause1, Screen.image(pl, R.id.b_play));
    }

    @Test
    public void nextAndPreviousStayWithinTheBundledTracks() {
        Pl pl = Screen.open(Pl.class, 0);
        // At index 0, previous creates no new player and keeps the first title.
        Screen.press(pl, R.id.b_bb);
        assertEquals(1, players.size());
        assertEquals("دعاء التوسل", Screen.text(pl, R.id.textView4));

        MediaPlayer first = player();
        // Next must end the old player before index 1's track plays.
        Screen.press(pl, R.id.b_ff);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("دعاء الصباح", Screen.text(pl, R.id.textView4));
        assertEquals(R.raw.ply1, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());

        // Read opens Text for the current index, 1.
        Screen.press(pl, R.id.read);
        assertEquals(1, Screen.started(pl, Text.class));

        Screen.press(pl, R.id.b_bb);
        assertEquals(R.raw.ply0, shadowOf(player()).getSourceResId());
    }

    @Test
    public void nextAtTheLastBundledTrackOpensTheStreamAtIndexFive() {
        // Index 4 is the last bundled track, so next must hand index 5 to PlNet, pause the local
        // player and finish Pl.
        Pl pl = Screen.open(Pl.class, 4);
        assertEquals("دعاء العهد", Screen.text(pl, R.id.textView4));
        Screen.press(pl, R.id.b_ff);
        assertEquals(5, Screen.started(pl, PlNet.class));
        assertFalse(player().isPlaying());
        assertTrue(pl.isFinishing());
    }

    @Test
    public void backPausesEndsAndReleasesThePlayer() {
        ActivityController<Pl> screen = Screen.start(Pl.class, 3);
        Pl pl = screen.get();
        // Back pauses at once. Destroy must then release the player (END) and leave no main-looper
        // task scheduled, as Screen.destroy checks.
        pl.onBackPressed();
        assertFalse(player().isPlaying());
        assertTrue(pl.isFinishing());
        Screen.destroy(screen);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
    }
}
