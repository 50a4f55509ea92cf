/*
 * Checks PlNet, the screen that streams an entry's recording, under Robolectric with fake media:
 * every source reports 125000 ms and is prepared 500 ms after preparation starts. Each test opens
 * PlNet with an index as "vlist", then lets main-looper time pass. This shows preparation
 * finishing, the controls switching state, and next and previous moving between entries or handing
 * over to Pl. STREAM is the address format, and its %s is the file name expected for an entry.
 */
package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlNetTest {
    private static final String STREAM =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/%s?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds every MediaPlayer the app creates, in order; the create listener in Screen.players
     * fills it.
     */
    private List<MediaPlayer> players;

    @Before
    public void setUp() {
        // 125000 ms is 2 min 5 s, shown as "2 : 5 ". The 500 ms preparation delay is why the tests
        // idle 600 ms to get past it.
        players = Screen.players(125000, 500);
    }

    private MediaPlayer player() {
        // The newest player is the one the screen uses now; next or previous released the older
        // ones.
        return players.get(players.size() - 1);
    }

    @Test
    public void loadsTheStreamThenPlaysItWithTimesAndSeekBar() {
        PlNet plNet = Screen.open(PlNet.class, 5);
        assertEquals("دعاء الندبة", Screen.text(plNet, R.id.textView4));
        // Index 5 streams file 4.mp3. Until it is prepared, the progress bar shows and nothing
        // plays.
        assertEquals(DataSource.toDataSource(String.format(STREAM, "4.mp3")), shadowOf(player()).getDataSource());
        assertEquals(View.VISIBLE, plNet.findViewById(R.id.progressBar).getVisibility());
        assertEquals("جار التحضير ...", Screen.text(plNet, R.id.textView));
        assertFalse(player().isPlaying());

        // 600 ms passes the 500 ms preparation: playback starts, the progress bar hides, and the
        // total reads 2 min 5 s, which is also the seek bar's maximum of 125000.
        Screen.idle(600);
        assertTrue(player().isPlaying());
        assertEquals(View.INVISIBLE, plNet.findViewById(R.id.progressBar).getVisibility());
        assertEquals("تشغيل", Screen.text(plNet, R.id.textView));
        assertEquals("2 : 5 ", Screen.text(plNet, R.id.textView3));
        assertEquals(125000, ((SeekBar) plNet.findViewById(R.id.seekBar)).getMax());

        // 62000 ms of playback is 1 min 2 s, shown as the elapsed time "1 : 2 ".
        Screen.idle(62000);
        assertEquals("1 : 2 ", Screen.text(plNet, R.id.textView2));
    }

    @Test
    public void playAndPauseSwitchTheAudioStatusAndIcon() {
        PlNet plNet = Screen.open(PlNet.class, 20);
        // A tap while the stream prepares changes nothing: as on a device, a start would be an error.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Screen.press idles 200 ms, still inside the 500 ms preparation, so the player must stay
        // PREPARING. 400 ms more completes it, and playback then begins by itself.
        Screen.press(plNet, R.id.b_play);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player()).getState());
        Screen.idle(400);
        assertTrue(player().isPlaying());
        // A tap while playing pauses and shows the p1 icon; the next tap resumes and shows pause1.
        Screen.press(plNet, R.id.b_play);
        assertFalse(player().isPlaying());
        assertEquals("ايقاف", Screen.text(plNet, R.id.textView));
        assertEquals(R.drawable.p1, Screen.image(plNet, R.id.b_play));

        Screen.press(plNet, R.id.b_play);
        assertTrue(player().isPlaying());
        assertEquals("تشغيل", Screen.text(plNet, R.id.textView));
        assertEquals(R.drawable.pause1, Screen.image(plNet, R.id.b_play));
    }

    @Test
    public void nextAndPreviousStayWithinTheStreams() {
        PlNet plNet = Screen.open(PlNet.class, 40);
        Screen.idle(600);
        // At index 40, the last entry, next creates no new player and keeps the title.
        Screen.press(plNet, R.id.b_ff);
        assertEquals(1, players.size());
        assertEquals("حديث الكساء", Screen.text(plNet, R.id.textView4));

        // Previous must end the old player before making a new one for index 39, whose file is
        // d35.mp3.
        MediaPlayer last = player();
        Screen.press(plNet, R.id.b_bb);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        assertEquals("المناجاة المنظومة", Screen.text(plNet, R.id.textView4));
        assertEquals(DataSource.toDataSource(String.format(STREAM, "d35.mp3")), shadowOf(player()).getDataSource());
        Screen.idle(600);
        assertTrue(player().isPlaying());

        // Read opens Text for the entry now playing, 39, not the index PlNet was opened with.
        Screen.press(plNet, R.id.read);
        assertEquals(39, Screen.started(plNet, Text.class));
    }

    @Test
    public void wednesdayAndThursdayStreamTheirOwnRecordings() {
        PlNet plNet = Screen.open(PlNet.class, 24);
        assertEquals(DataSource.toDataSource(String.format(STREAM, "10.mp3")), shadowOf(player()).getDataSource());
        // Next from index 24 must load index 25's own file, 11.mp3, on a new player.
        Screen.press(plNet, R.id.b_ff);
        assertEquals(DataSource.toDataSource(String.format(STREAM, "11.mp3")), shadowOf(player()).getDataSource());
    }

    @Test
    public void previousAtTheFirstStreamOpensTheBundledTrackFour() {
        PlNet plNet = Screen.open(PlNet.class, 5);
        // Index 5 is the first streamed entry, so previous hands index 4 over to Pl and finishes
        // PlNet. The stream's preparation still ends 500 ms in, but it must not start playing
        // after that.
        Screen.press(plNet, R.id.b_bb);
        assertEquals(4, Screen.started(plNet, Pl.class));
        assertTrue(plNet.isFinishing());
        Screen.idle(600);
        assertFalse(player().isPlaying());
    }

    @Test
    public void backBeforeThePreparationEndsKeepsTheLateStreamSilentThenReleasesIt() {
        // start keeps the controller so the screen can be destroyed later.
        ActivityController<PlNet> screen = Screen.start(PlNet.class, 8);
        PlNet plNet = screen.get();
        // Back comes before the 500 ms preparation ends, and the late stream must stay silent once
        // it does end.
        plNet.onBackPressed();
        assertTrue(plNet.isFinishing());
        Screen.idle(600);
        assertFalse(player().isPlaying());
        // Screen.destroy also asserts that no main-looper task is left scheduled, and the player
        // must end released (END).
        Screen.destroy(screen);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
    }
}
