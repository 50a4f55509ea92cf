/*
 * Streams one recitation at a time from a fixed index-to-title/URL table, with a seek bar, elapsed
 * and total time labels, a frame-cycling spinner image and a banner ad. onCreate reads the
 * starting index from the "vlist" extra, fills in the title and URL, and prepares a MediaPlayer
 * asynchronously. onPrepared then starts playback unless isopen was cleared, sizes the seek bar,
 * and starts the UpdateSongTime loop and the spinner. b_ff and b_bb step the index within 5..40,
 * reset the per-track fields, release the current player and call loadTrack(), which repeats the
 * table and builds a new player with its own listeners. The callbacks share playState, spinState,
 * isopen, oneTimeOnly and finalTime on the main thread, and onDestroy cancels both handler loops
 * before releasing the player.
 */
package com.renveria.alsehlawi.ali.duaa;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class PlNet extends Activity {

    /**
     * Playback position and track length in milliseconds, as reported by the player. finalTime
     * stays 0 from each track switch until onPrepared runs, and b_play relies on that.
     */
    double startTime = 0;
    double finalTime = 0;

    /**
     * loadTrack() replaces this on every track change. UpdateSongTime, the seek listener and the
     * buttons read the field on each use rather than keeping their own reference, so they act on
     * whichever player is current.
     */
    MediaPlayer mediaPlayer;
    /**
     * Index of the current item. Only 5..40 map to a title and URL, and b_ff and b_bb never move
     * it outside that range once it is inside. read() passes it on to the text screen.
     */
    int duaaIndex;
    String url;
    ImageView b_play;
    ImageView backgroundImage;

    ImageView forwardButton;
    ImageView rewindButton;
    ImageView rewindButtonView;
    ImageView forwardButtonView;
    ImageView read;
    ImageView spinnerImage;
    SeekBar seekBar1;
    int pendingValue;
    TextView titleText;
    SeekBar seekbar;
    TextView t_load;
    TextView totalTimeText;
    TextView currentTimeText;
    ProgressBar progressBar;
    private Handler myHandler = new Handler();
    private Handler spinHandler = new Handler();
    int seekProgress=0;

    /**
     * 1 while playing and 0 while paused or before the first start. b_play uses it to choose
     * between start and pause.
     */
    int playState=0;
    /**
     * 0 means the seek bar's maximum has not yet been taken from the current track's duration.
     */
    int oneTimeOnly =0;
    int once=1;
    /**
     * Cleared by onBackPressed and b_bb's exit path so a pending preparation does not start
     * playback. Set back to 1 before each loadTrack().
     */
    int isopen = 1;
    /**
     * 1 keeps the startSpinner animation running. Any other value stops it on its next tick.
     */
    int spinState=0;
    /**
     * Frame counter for startSpinner. Values 1..4 pick an image, and it wraps back to 1 after 4.
     */
    int spinFrame=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl_net);
        // The SDK is initialised before the banner view below sends its first request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        mAdView.loadAd(adRequest);

        backgroundImage = findViewById(R.id.img11);
        backgroundImage.setImageResource(R.drawable.start2);

        b_play = findViewById(R.id.b_play);
        b_play.setImageResource(R.drawable.p1);

        forwardButtonView = findViewById(R.id.b_ff);
        forwardButtonView.setImageResource(R.drawable.ff);

        rewindButtonView = findViewById(R.id.b_bb);
        rewindButtonView.setImageResource(R.drawable.bb);

        // forwardButton and forwardButtonView name the same view, and so do rewindButton and
        // rewindButtonView, because each pair is looked up by the same id.
        forwardButton = findViewById(R.id.b_ff);

        rewindButton = findViewById(R.id.b_bb);

        spinnerImage = findViewById(R.id.sp);

        read= findViewById(R.id.read);

        currentTimeText= findViewById(R.id.textView2);
        totalTimeText= findViewById(R.id.textView3);

        progressBar=findViewById(R.id.progressBar);
        t_load = findViewById(R.id.textView);

        super.onAttachedToWindow();

        // Keeps the screen on and lets the window turn the screen on, show over the lock screen
        // and dismiss it, so the controls stay visible while audio plays.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // The launching intent must carry extras. If getExtras() returned null, getInt would
        // throw. If the "vlist" key is missing, getInt yields 0, which falls outside the table.
        Intent mIntent = getIntent();
        Bundle  mBundle = mIntent.getExtras();
        duaaIndex=mBundle.getInt("vlist");

        titleText = findViewById(R.id.textView4);

        // Maps the index 5..40 to a title and audio URL. An index outside that range leaves url
        // null and the layout's own title text. loadTrack() repeats this table, so the two must be
        // kept in step.
        if (duaaIndex == 5) {
            titleText.setText("دعاء الندبة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 6) {
            titleText.setText("دعاء اهل الثغور");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 7) {
            titleText.setText("دعاء الامام الحسين في يوم عرفة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


        }
        if (duaaIndex == 8) {
            titleText.setText("دعاء السمات");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 9) {
            titleText.setText("دعاء المشلول");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 10) {
            titleText.setText("دعاء مكارم الاخلاق");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 11) {
            titleText.setText("دعاء الافتتاح");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 12) {
            titleText.setText("دعاء البهاء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/14.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 13) {
            titleText.setText("دعاء ابو حمزة الثمالي");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 14) {
            titleText.setText("دعاء الجوشن الصغير");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }

        if (duaaIndex == 15) {
            titleText.setText("دعاء الجوشن الكبير");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 16) {
            titleText.setText("دعاء المجير");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 17) {
            titleText.setText("دعاء يا عدتي");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 18) {
            titleText.setText("دعاء ام داوود");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d14.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 19) {
            titleText.setText("دعاء العشرات");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d15.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }

        if (duaaIndex == 20) {
            titleText.setText("دعاء يوم السبت");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }

        if (duaaIndex == 21) {
            titleText.setText("دعاء يوم الاحد");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 22) {
            titleText.setText("دعاء يوم الاثنين");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 23) {
            titleText.setText("دعاء يوم الثلاثاء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 24) {
            titleText.setText("دعاء يوم الاربعاء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 25) {
            titleText.setText("دعاء يوم الخميس");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 26) {
            titleText.setText("دعاء يوم الجمعة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 27) {
            titleText.setText("زيارة عاشوراء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d23.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 28) {
            titleText.setText("زيارة ام البنين (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d24.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 29) {
            titleText.setText("زيارة ابا الفضل العباس");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/15.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 30) {
            titleText.setText("زيارة وارث");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/16.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 31) {
            titleText.setText("زيارة امين الله");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/17.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 32) {
            titleText.setText("زيارة النبي محمد (ص)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/19.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 33) {
            titleText.setText("زيارة الامام علي (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/20.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 34) {
            titleText.setText("زيارة الامام الحسن والحسين (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/21.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 35) {
            titleText.setText("زيارة أئمة البقيع (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/22.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 36) {
            titleText.setText("زيارة الائمة الكاظم والرضا والجواد (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/23.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 37) {
            titleText.setText("زيارة الامام العسكري (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/24.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 38) {
            titleText.setText("زيارة الحجة المنتظر (عج)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/25.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 39) {
            titleText.setText("المناجاة المنظومة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d35.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex ==40) {
            titleText.setText("حديث الكساء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d36.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        // A new player starts idle. setDataSource and prepareAsync below move it into preparing,
        // and onPrepared fires once it can play.
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        seekbar = findViewById(R.id.seekBar);
        seekbar.setClickable(false);

        // seekBar1 and seekbar are the same view, looked up twice. The maximum set here is
        // replaced in onPrepared with the real duration while oneTimeOnly is 0.
        seekBar1 = findViewById(R.id.seekBar);
        seekBar1.setMax(mediaPlayer.getDuration());
        seekBar1.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only the latest value is kept. The seek itself waits for
                        // onStopTrackingTouch, so a drag issues one seekTo instead of one per
                        // step.
                        seekProgress = progress;

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The loading indicator is shown and hidden within this one call, because
                        // seekTo returns without waiting for the seek to finish.
                        progressBar.setVisibility(View.VISIBLE);
                        t_load=findViewById(R.id.textView) ;
                        t_load.setText("جار التحضير ...");
                        spinState=0;
                        mediaPlayer.seekTo(seekProgress);

                        progressBar.setVisibility(View.INVISIBLE);
                        t_load.setText("تشغيل");
                        // spinState must be 1 before startSpinner() is called, because the spinner
                        // only keeps rescheduling itself while that flag is 1.
                        spinState=1;
                        startSpinner();
                    }
                });


        // Until onPrepared runs, the progress bar and the preparing text stay visible and the
        // spinner flag is off. The play button already shows the pause image because playback will
        // start on its own.
        progressBar.setVisibility(View.VISIBLE);
        t_load.setText("جار التحضير ...");
        spinState=0;
        b_play.setImageResource(R.drawable.pause1);
        // Any failure in these two calls is only printed. onPrepared then never fires, finalTime
        // stays 0, and b_play keeps returning early.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // isopen is 0 if back was pressed during preparation. In that case the player is
                // only measured and not started, so the closing screen makes no sound.
                if(isopen==1)
                {
                    mediaPlayer.start();
                    b_play.setImageResource(R.drawable.pause1);
                    playState = 1;
                    t_load.setText("تشغيل");
                }
                // getDuration and getCurrentPosition both report milliseconds, the unit the
                // TimeUnit conversions below expect.
                finalTime = mediaPlayer.getDuration();
                startTime = mediaPlayer.getCurrentPosition();

                // The seek bar's maximum is set only on the first prepared callback for each
                // track. b_ff and b_bb reset oneTimeOnly to 0 before loadTrack(), so the next
                // track's duration gets applied.
                if (oneTimeOnly == 0) {
                    seekbar.setMax((int) finalTime);
                    oneTimeOnly = 1;
                }

                // Shows whole minutes and the leftover seconds, without zero padding. For example,
                // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5 ".
                totalTimeText.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                currentTimeText.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));

                // Puts the thumb at the current position at once, before the first UpdateSongTime
                // tick 100 ms later.
                seekbar.setProgress((int) startTime);
                myHandler.postDelayed(UpdateSongTime, 100);

                progressBar.setVisibility(View.INVISIBLE);
                t_load.setText("");

                playState=1;
                t_load.setText("تشغيل");
                // The spinner starts only after playback is ready, so it does not animate during
                // buffering after onCreate.
                spinState=1;
                startSpinner();
            }
        });
    }

    /**
     * Toggles play and pause using playState. The spinner runs only while playing, because
     * spinState is set before startSpinner is called.
     */
    public void b_play(View view){
        // finalTime is 0 until onPrepared, and start or pause on a preparing player is an error.
        if (finalTime == 0) return;
        if (playState == 0) {
            mediaPlayer.start();
            b_play.setImageResource(R.drawable.pause1);
            playState = 1;
            t_load.setText("تشغيل");
            spinState=1;
            startSpinner();
        }
        else
        {
            // Pausing keeps the position, so the next start() resumes from there. Setting
            // spinState to 0 and calling startSpinner() cancels any pending spinner tick, and the
            // newly posted tick exits on its first run.
            mediaPlayer.pause();
            b_play.setImageResource(R.drawable.p1);
            playState = 0;
            t_load.setText("ايقاف");
            spinState=0;
            startSpinner();
        }
    }
    @Override
    public void onBackPressed() {
        // isopen is cleared first so that an onPrepared still pending for this player does not
        // start it after the screen closes.
        isopen=0;
        mediaPlayer.pause();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both handler loops are cancelled before release(). Otherwise UpdateSongTime would keep
        // rescheduling and querying a released player, and the spinner would keep touching views.
        myHandler.removeCallbacks(UpdateSongTime);
        spinHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
    public void b_ff(View view){

        // Shows the pressed image for 150 ms as feedback. This happens even at the last index,
        // where nothing else follows.
        forwardButtonView.setImageResource(R.drawable.ffc);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                forwardButtonView.setImageResource(R.drawable.ff);
            }
        }, 150);

        // 40 is the last index in the table, so at 40 the button only flashes.
        if (duaaIndex< 40  ) {

            // All per-track state is reset before loadTrack(), so the new track starts from 0 and
            // gets its own duration and seek range.
            startTime = 0;
            finalTime = 0;
            seekProgress = 0;

            playState = 0;
            once = 1;
            isopen = 1;

            oneTimeOnly = 0;
            // The old player is released before loadTrack() replaces the field, so its audio stops.
            mediaPlayer.release();
            // The index is changed after release() and before loadTrack(), which reads it to pick
            // the title and URL. All of this runs on the main thread, so UpdateSongTime, which is
            // posted to the same looper, cannot run between release() and the new player being
            // assigned.
            duaaIndex++;


            loadTrack();
        }


    }

    public void b_bb(View view){
        rewindButtonView.setImageResource(R.drawable.bbc);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                rewindButtonView.setImageResource(R.drawable.bb);
            }
        }, 150);

        // 5 is the first index. Stepping back from it leaves this screen for Pl instead of
        // changing track.
        if (duaaIndex> 5  ) {

            startTime = 0;
            finalTime = 0;
            seekProgress = 0;

            playState = 0;
            once = 1;
            isopen = 1;

            oneTimeOnly = 0;
            mediaPlayer.release();
            duaaIndex--;


            loadTrack();
        }
        else{
            // Pl is opened with vlist 4, one below this table's range. This screen then closes
            // with isopen cleared and the player paused, as in onBackPressed, and onDestroy
            // releases the player.
            Intent myIntent = new Intent(this,Pl.class);
            myIntent.putExtra("vlist", 4);
            this.startActivity(myIntent);
            isopen=0;
            mediaPlayer.pause();
            finish();

        }


    }


    // Sets the title and URL for the current index and prepares a new player for it
    public void loadTrack() {
        // Same index-to-title/URL table as in onCreate. An index matching no branch would leave
        // url holding the previous track's address.
        if (duaaIndex == 5) {
            titleText.setText("دعاء الندبة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 6) {
            titleText.setText("دعاء اهل الثغور");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


        }
        if (duaaIndex == 7) {
            titleText.setText("دعاء الامام الحسين في يوم عرفة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


        }
        if (duaaIndex == 8) {
            titleText.setText("دعاء السمات");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 9) {
            titleText.setText("دعاء المشلول");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 10) {
            titleText.setText("دعاء مكارم الاخلاق");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 11) {
            titleText.setText("دعاء الافتتاح");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 12) {
            titleText.setText("دعاء البهاء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/14.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 13) {
            titleText.setText("دعاء ابو حمزة الثمالي");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 14) {
            titleText.setText("دعاء الجوشن الصغير");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }

        if (duaaIndex == 15) {
            titleText.setText("دعاء الجوشن الكبير");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 16) {
            titleText.setText("دعاء المجير");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 17) {
            titleText.setText("دعاء يا عدتي");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 18) {
            titleText.setText("دعاء ام داوود");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d14.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 19) {
            titleText.setText("دعاء العشرات");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d15.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 20) {
            titleText.setText("دعاء يوم السبت");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }

        if (duaaIndex == 21) {
            titleText.setText("دعاء يوم الاحد");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 22) {
            titleText.setText("دعاء يوم الاثنين");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 23) {
            titleText.setText("دعاء يوم الثلاثاء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        }
        if (duaaIndex == 24) {
            titleText.setText("دعاء يوم الاربعاء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 25) {
            titleText.setText("دعاء يوم الخميس");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 26) {
            titleText.setText("دعاء يوم الجمعة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 27) {
            titleText.setText("زيارة عاشوراء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d23.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 28) {
            titleText.setText("زيارة ام البنين (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d24.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 29) {
            titleText.setText("زيارة ابا الفضل العباس");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/15.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 30) {
            titleText.setText("زيارة وارث");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/16.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 31) {
            titleText.setText("زيارة امين الله");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/17.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 32) {
            titleText.setText("زيارة النبي محمد (ص)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/19.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 33) {
            titleText.setText("زيارة الامام علي (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/20.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 34) {
            titleText.setText("زيارة الامام الحسن والحسين (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/21.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        if (duaaIndex == 35) {
            titleText.setText("زيارة أئمة البقيع (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/22.MP3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 36) {
            titleText.setText("زيارة الائمة الكاظم والرضا والجواد (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/23.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 37) {
            titleText.setText("زيارة الامام العسكري (ع)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/24.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 38) {
            titleText.setText("زيارة الحجة المنتظر (عج)");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/25.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 39) {
            titleText.setText("المناجاة المنظومة");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d35.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }
        if (duaaIndex == 40) {
            titleText.setText("حديث الكساء");

            url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/d36.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        }

        // The caller must already have released the old player, because this line only overwrites
        // the field.
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        seekbar = findViewById(R.id.seekBar);
        seekbar.setClickable(false);

        seekBar1 = findViewById(R.id.seekBar);
        seekBar1.setMax(mediaPlayer.getDuration());
        // Registering a new listener replaces the one from onCreate or from an earlier call, so
        // seeking acts on the new player. Unlike the onCreate version, this onStopTrackingTouch
        // leaves spinState and the spinner alone.
        seekBar1.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        seekProgress = progress;

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        progressBar.setVisibility(View.VISIBLE);
                        t_load=findViewById(R.id.textView) ;
                        t_load.setText("جار التحضير ...");
                        mediaPlayer.seekTo(seekProgress);

                        progressBar.setVisibility(View.INVISIBLE);
                        t_load.setText("تشغيل");
                    }
                });


        // Unlike onCreate, spinState is not cleared here, so a spinner that was already running
        // keeps animating while the new track prepares.
        progressBar.setVisibility(View.VISIBLE);
        t_load.setText("جار التحضير ...");
        b_play.setImageResource(R.drawable.pause1);
        // As in onCreate, a failure is only printed. finalTime then stays 0 from the reset in b_ff
        // or b_bb, so b_play does nothing for this track.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // isopen was set back to 1 by the caller, so this branch starts the new track
                // unless back was pressed during preparation.
                if(isopen==1) {
                    mediaPlayer.start();
                    b_play.setImageResource(R.drawable.pause1);
                    playState = 1;
                    t_load.setText("تشغيل");
                }
                finalTime = mediaPlayer.getDuration();
                startTime = mediaPlayer.getCurrentPosition();

                // oneTimeOnly was reset to 0 by b_ff or b_bb, so the new track's duration always
                // replaces the previous seek range here.
                if (oneTimeOnly == 0) {
                    seekbar.setMax((int) finalTime);
                    oneTimeOnly = 1;
                }

                totalTimeText.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                currentTimeText.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));

                seekbar.setProgress((int) startTime);
                myHandler.postDelayed(UpdateSongTime, 100);
                progressBar.setVisibility(View.INVISIBLE);
                t_load.setText("");

                playState=1;
                t_load.setText("تشغيل");
                spinState=1;
                startSpinner();
            }
        });

    }
    /**
     * Reposts itself every 100 ms for the life of the activity. It reads the mediaPlayer field on
     * each run, so after loadTrack() swaps the field it follows the new player.
     */
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            startTime = mediaPlayer.getCurrentPosition();
            currentTimeText.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));

            // Moving the bar here also fires onProgressChanged, so seekProgress tracks the playback
            // position as well as the user's drag.
            seekbar.setProgress((int) startTime);
            myHandler.postDelayed(this, 100);
           // Hiding the progress bar on each tick also clears the indicator in case a seek left it
           // visible.
           progressBar.setVisibility(View.INVISIBLE);
            t_load=findViewById(R.id.textView) ;
        }
    };



    // Cycles the spinner frames every 500 ms while playback is marked active
    public void startSpinner() {
        Handler handler = spinHandler;
        // Clearing every pending spinner tick first means repeated calls never stack two loops.
        // Only the runnable posted below remains on spinHandler.
        handler.removeCallbacksAndMessages(null);
        // The first tick runs after 300 ms, and later ticks follow every 500 ms only while
        // spinState stays 1. When the check fails, run() posts nothing, so the loop ends there.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (spinState == 1) {

                    // Starting from spinFrame 0, the first tick changes no image and moves the
                    // counter to 1. Later ticks show a, b, c and d in turn. On d the counter is
                    // set to 0 and then incremented to 1, so the cycle repeats from a.
                    if (spinFrame == 1) {
                        spinnerImage.setImageResource(R.drawable.a);
                    }
                    if (spinFrame == 2) {
                        spinnerImage.setImageResource(R.drawable.b);

                    }
                    if (spinFrame == 3) {

                        spinnerImage.setImageResource(R.drawable.c);

                    }
                    if (spinFrame == 4) {
                        spinnerImage.setImageResource(R.drawable.d);
                        spinFrame = 0;

                    }
                    spinFrame++;
                    // Reposts through the captured spinHandler, so the removeCallbacksAndMessages
                    // call in the next startSpinner() cancels this repost.
                    handler.postDelayed(this, 500);
                }
            }
        }, 300);


    }

    public void read(View view) {

        // Shows the pressed image. After 100 ms it restores the image and opens Text with the
        // current index under the same "vlist" key this screen reads, so the text matches the item
        // now playing.
        read.setImageResource(R.drawable.readb);

        new Handler().postDelayed(new Runnable(){
            public void run(){
                read.setImageResource(R.drawable.reada);

                Intent myIntent = new Intent(PlNet.this,Text.class);
                myIntent.putExtra("vlist", duaaIndex);
                PlNet.this.startActivity(myIntent);
            }
        }, 100);



    }

}
