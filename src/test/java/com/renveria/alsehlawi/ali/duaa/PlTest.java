package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlTest {
    private List<MediaPlayer> players;
    private Pl pl;

    @Before
    public void setUp() {
        players = Screen.players(125000, 0);
    }

    private void open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pl.class).putExtra("vlist", index);
        pl = Robolectric.buildActivity(Pl.class, intent).setup().get();
    }

    private void press(int id) {
        pl.findViewById(id).performClick();
        Screen.idle(200);
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    @Test
    public void playsTheBundledTrackWithItsTitleTimesAndSeekBar() {
        open(2);
        assertEquals("دعاء الفرج", Screen.text(pl, R.id.textView4));
        assertEquals(R.raw.ply2, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
        assertEquals("2 : 5 ", Screen.text(pl, R.id.textView3));
        assertEquals(125000, ((SeekBar) pl.findViewById(R.id.seekBar)).getMax());

        Screen.idle(62100);
        assertEquals("1 : 2 ", Screen.text(pl, R.id.textView2));
        assertTrue(((SeekBar) pl.findViewById(R.id.seekBar)).getProgress() >= 62000);
    }

    @Test
    public void playAndPauseSwitchTheAudioStatusIconAndSpinner() {
        open(0);
        assertEquals("تشغيل", Screen.text(pl, R.id.textView));
        assertEquals(R.drawable.pause1, Screen.image(pl, R.id.b_play));
        Screen.idle(1000);
        int frame = Screen.image(pl, R.id.sp);
        Screen.idle(500);
        assertNotEquals(frame, Screen.image(pl, R.id.sp));

        press(R.id.b_play);
        assertFalse(player().isPlaying());
        assertEquals("ايقاف", Screen.text(pl, R.id.textView));
        assertEquals(R.drawable.p1, Screen.image(pl, R.id.b_play));
        int still = Screen.image(pl, R.id.sp);
        Screen.idle(500);
        assertEquals(still, Screen.image(pl, R.id.sp));

        press(R.id.b_play);
        assertTrue(player().isPlaying());
        assertEquals("تشغيل", Screen.text(pl, R.id.textView));
        assertEquals(R.drawable.pause1, Screen.image(pl, R.id.b_play));
    }

    @Test
    public void nextAndPreviousStayWithinTheBundledTracks() {
        open(0);
        press(R.id.b_bb);
        assertEquals(1, players.size());
        assertEquals("دعاء التوسل", Screen.text(pl, R.id.textView4));

        MediaPlayer first = player();
        press(R.id.b_ff);
        assertFalse(first.isPlaying());
        assertEquals("دعاء الصباح", Screen.text(pl, R.id.textView4));
        assertEquals(R.raw.ply1, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());

        press(R.id.read);
        assertEquals(1, Screen.started(pl, Text.class));

        press(R.id.b_bb);
        assertEquals(R.raw.ply0, shadowOf(player()).getSourceResId());
    }

    @Test
    public void nextAtTheLastBundledTrackOpensTheStreamAtIndexFive() {
        open(4);
        assertEquals("دعاء العهد", Screen.text(pl, R.id.textView4));
        press(R.id.b_ff);
        assertEquals(5, Screen.started(pl, PlNet.class));
        assertFalse(player().isPlaying());
        assertTrue(pl.isFinishing());
    }

    @Test
    public void backPausesAndEnds() {
        open(3);
        pl.onBackPressed();
        assertFalse(player().isPlaying());
        assertTrue(pl.isFinishing());
    }
}
