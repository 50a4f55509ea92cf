/*
 * Plays one of five bundled recordings, chosen by the "vlist" extra index 0 to 4, and shows its
 * title, total and elapsed time, a seek bar and a frame animation. onCreate, loadTrack and the
 * resume branch of b_play repeat one start sequence: start the player, set the labels and bar,
 * post a 100 ms refresh runnable on handler, set playState and spinState to 1 and call
 * startSpinner. b_ff and b_bb release the player, step trackIndex and call loadTrack, and past the
 * last index b_ff opens PlNet instead. onDestroy clears both handlers and then releases the
 * player.
 */
package com.renveria.alsehlawi.ali.duaa;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

public class Pl extends Activity {
private MediaPlayer mediaPlayer;
/**
 * Milliseconds as the player reports them, held as doubles and cast to long or int when formatted
 * or written to the bar.
 */
private double elapsedTime = 0, totalTime = 0;
private SeekBar progressBar;
private Handler handler = new Handler();
/**
 * Kept apart from handler because startSpinner clears every pending post on its handler; sharing
 * one handler would also cancel the time updates.
 */
private Handler spinHandler = new Handler();
private TextView elapsedTimeText, durationText, statusText, titleText;
/**
 * playState 1 means playing; spinState 1 keeps the startSpinner loop reposting.
 */
int playState=0,spinState=0,spinFrame=0;
/**
 * Index 0 to 4 of the bundled recording; it is also the value passed on to Text, and past 4 b_ff
 * hands over to PlNet.
 */
int trackIndex;
ImageView backgroundImage, playPauseButton, fastForwardButton, rewindButton, forwardButtonView, rewindButtonView,readButton,animatedImage;
int seekProgress;
SeekBar seekBar;
/**
 * Static, so it outlives each instance: once set, the guarded setMax calls are skipped until b_ff
 * or b_bb reset it, though the seekBar.setMax call in onCreate still sets the maximum on that same
 * view.
 */
public static int oneTimeOnly = 0;

	@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pl);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
backgroundImage=findViewById(R.id.img11);
backgroundImage.setImageResource(R.drawable.start2);
playPauseButton=findViewById(R.id.b_play);
playPauseButton.setImageResource(R.drawable.p1);
forwardButtonView=findViewById(R.id.b_ff);
forwardButtonView.setImageResource(R.drawable.ff);
rewindButtonView=findViewById(R.id.b_bb);
rewindButtonView.setImageResource(R.drawable.bb);
fastForwardButton=findViewById(R.id.b_ff);
rewindButton=findViewById(R.id.b_bb);
animatedImage=findViewById(R.id.sp);
readButton=findViewById(R.id.read);
elapsedTimeText=findViewById(R.id.textView2);
durationText=findViewById(R.id.textView3);
statusText=findViewById(R.id.textView);
super.onAttachedToWindow();
// Keeps the screen on and lets the player show over, and wake from, the lock screen.
this.getWindow().addFlags(
	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
	| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
	| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
	| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

Bundle bundle = getIntent().getExtras();
// Expects 0 to 4, because no branch below assigns mediaPlayer for any other value and the later
// calls rely on it.
trackIndex = bundle.getInt("vlist");
titleText = findViewById(R.id.textView4);
if(trackIndex==0){
titleText.setText("دعاء التوسل");
mediaPlayer = MediaPlayer.create(this, R.raw.ply0); 
}

if(trackIndex==1){
titleText.setText("دعاء الصباح");
mediaPlayer = MediaPlayer.create(this, R.raw.ply1);
}
if(trackIndex==2){
titleText.setText("دعاء الفرج");
mediaPlayer = MediaPlayer.create(this, R.raw.ply2);
}
if(trackIndex==3){
titleText.setText("دعاء كميل");
mediaPlayer = MediaPlayer.create(this, R.raw.ply3);
}
if(trackIndex==4){
titleText.setText("دعاء العهد");
mediaPlayer = MediaPlayer.create(this, R.raw.ply4);
}
progressBar = findViewById(R.id.seekBar);
progressBar.setClickable(false);
// Same view id as progressBar, so both fields refer to one bar, and its maximum is the track
// length in milliseconds.
seekBar=findViewById(R.id.seekBar);
seekBar.setMax(mediaPlayer.getDuration());
seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
public void onStopTrackingTouch(SeekBar seekBar) {
// Seeks only when the thumb is released, to the last progress seen; the timer's setProgress also
// fires onProgressChanged, so outside a drag that value follows playback.
mediaPlayer.seekTo(seekProgress);
}
public void onStartTrackingTouch(SeekBar seekBar) {
}
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
seekProgress = progress;
}
});
mediaPlayer.start();

totalTime = mediaPlayer.getDuration();
elapsedTime = mediaPlayer.getCurrentPosition();
if (oneTimeOnly == 0) {
progressBar.setMax((int) totalTime);
oneTimeOnly = 1;
}
// Formats as minutes and leftover seconds, unpadded: for 125000 ms, toMinutes gives 2 and
// toSeconds 125 minus 120 gives 5, so the label reads "2 : 5 ".
durationText.setText(String.format("%d : %d ", 
					TimeUnit.MILLISECONDS.toMinutes((long) totalTime), 
					TimeUnit.MILLISECONDS.toSeconds((long) totalTime) -
					TimeUnit.MINUTES.toSeconds(TimeUnit
							.MILLISECONDS.toMinutes((long) totalTime))));
elapsedTimeText.setText(String.format("%d : %d ", 
					TimeUnit.MILLISECONDS.toMinutes((long) elapsedTime), 
					TimeUnit.MILLISECONDS.toSeconds((long) elapsedTime) -
					TimeUnit.MINUTES.toSeconds(TimeUnit
							.MILLISECONDS.toMinutes((long) elapsedTime))));
progressBar.setProgress((int)elapsedTime);
// Starts the 100 ms refresh chain described on updateTimeTask.
handler.postDelayed(updateTimeTask, 100);

playPauseButton.setImageResource(R.drawable.pause1);
playState=1;
statusText.setText("تشغيل");
spinState=1;
startSpinner();
}
	/**
	 * Toggles playback by playState: from 0 it resumes at the current position and redoes the
	 * labels, bar and spinner, and from 1 it pauses and stops the spinner.
	 */
	public void b_play(View v) {
if(playState==0)
{
mediaPlayer.start();
statusText.setText("تشغيل");
totalTime = mediaPlayer.getDuration();
elapsedTime = mediaPlayer.getCurrentPosition();
if (oneTimeOnly == 0) {
progressBar.setMax((int) totalTime);
oneTimeOnly = 1;
}
durationText.setText(String.format("%d : %d ", 
					TimeUnit.MILLISECONDS.toMinutes((long) totalTime), 
					TimeUnit.MILLISECONDS.toSeconds((long) totalTime) -
					TimeUnit.MINUTES.toSeconds(TimeUnit
							.MILLISECONDS.toMinutes((long) totalTime))));
elapsedTimeText.setText(String.format("%d : %d ", 
					TimeUnit.MILLISECONDS.toMinutes((long) elapsedTime), 
					TimeUnit.MILLISECONDS.toSeconds((long) elapsedTime) -
					TimeUnit.MINUTES.toSeconds(TimeUnit
							.MILLISECONDS.toMinutes((long) elapsedTime))));
progressBar.setProgress((int)elapsedTime);
handler.postDelayed(updateTimeTask, 100);
playPauseButton.setImageResource(R.drawable.pause1);
playState=1;
statusText.setText("تشغيل");
spinState=1;
startSpinner();
}else{
mediaPlayer.pause();
playPauseButton.setImageResource(R.drawable.p1);
playState=0;
statusText.setText("ايقاف");
spinState=0;
// With spinState 0 the new runnable runs once after 300 ms, does nothing and does not repost, so
// this call ends the animation.
startSpinner();
}
}
  @Override
public void onBackPressed() {

// Pauses before finishing; the player itself is released in onDestroy.
mediaPlayer.pause();
finish();
}
  @Override
protected void onDestroy() {
super.onDestroy();
// Removes pending posts from both handlers before the release, so no queued runnable reads the
// player after it is freed.
handler.removeCallbacksAndMessages(null);
spinHandler.removeCallbacksAndMessages(null);
mediaPlayer.release();
}
/**
 * First run after 300 ms, then every 500 ms while spinState is 1. spinFrame starts at 0, so the
 * first run only advances it; afterwards frames a to d repeat. Each call replaces the chain that runs.
 */
public void startSpinner(){
final Handler handler=spinHandler;
// Clears the previous chain so that repeated calls never leave two animation loops running.
handler.removeCallbacksAndMessages(null);
handler.postDelayed(new Runnable(){
public void run(){
if(spinState==1){
if(spinFrame==1)
animatedImage.setImageResource(R.drawable.a);
if(spinFrame==2)
animatedImage.setImageResource(R.drawable.b);
if(spinFrame==3)
animatedImage.setImageResource(R.drawable.c);
// After frame d, spinFrame is set to 0 and the increment below makes it 1, so the next tick shows
// a again.
if(spinFrame==4){
animatedImage.setImageResource(R.drawable.d);
spinFrame=0;
}
spinFrame++;
handler.postDelayed(this,500);
}
}},300);
}
/**
 * Advances to the next recording; on the last one, index 4, it opens PlNet with index 5 instead
 * and closes this screen.
 */
public void b_ff(View v){
if(trackIndex<4){
forwardButtonView.setImageResource(R.drawable.ffc);
// Shows the pressed image for 150 ms, then restores the normal one.
new Handler().postDelayed(new Runnable() {
public void run() {
forwardButtonView.setImageResource(R.drawable.ff);
}
}, 150);
elapsedTime = 0;
totalTime = 0;
playState=0;
// Cleared so loadTrack sets the bar maximum to the new track's duration.
oneTimeOnly = 0;
// Frees the current player before loadTrack replaces the reference with a new one.
mediaPlayer.release();
trackIndex++;
loadTrack();
}else{
Intent i=new Intent(Pl.this,PlNet.class);
i.putExtra("vlist", 5);
startActivity(i);
mediaPlayer.pause();
finish();
}
}
/**
 * Steps back one recording; the button flash shows even at index 0, where nothing else happens.
 */
public void b_bb(View v){
    rewindButtonView.setImageResource(R.drawable.bbc);
    new Handler().postDelayed(new Runnable() {
        public void run() {
            rewindButtonView.setImageResource(R.drawable.bb);
        }
    }, 150);
if (trackIndex>0){
elapsedTime = 0;
totalTime = 0;
playState=0;
oneTimeOnly = 0;
mediaPlayer.release();
trackIndex--;
loadTrack();}
}

/**
 * Creates and starts the player for trackIndex, then repeats the label, bar, refresh and spinner
 * setup from onCreate; callers release the old player and reset the timing fields first.
 */
public void loadTrack(){
    if(trackIndex==0){
titleText.setText("دعاء التوسل");
mediaPlayer = MediaPlayer.create(this, R.raw.ply0);
}
if(trackIndex==1){
titleText.setText("دعاء الصباح");
mediaPlayer = MediaPlayer.create(this, R.raw.ply1); 
}
if(trackIndex==2){
titleText.setText("دعاء الفرج");
mediaPlayer = MediaPlayer.create(this, R.raw.ply2); 
}
if(trackIndex==3){
titleText.setText("دعاء كميل");
mediaPlayer = MediaPlayer.create(this, R.raw.ply3); 
}
if(trackIndex==4){
titleText.setText("دعاء العهد");
mediaPlayer = MediaPlayer.create(this, R.raw.ply4); 
}
mediaPlayer.start();
totalTime = mediaPlayer.getDuration();
elapsedTime = mediaPlayer.getCurrentPosition();
if (oneTimeOnly == 0) {
progressBar.setMax((int) totalTime);
oneTimeOnly = 1;
}
durationText.setText(String.format("%d : %d ", 
					TimeUnit.MILLISECONDS.toMinutes((long) totalTime), 
					TimeUnit.MILLISECONDS.toSeconds((long) totalTime) -
					TimeUnit.MINUTES.toSeconds(TimeUnit
							.MILLISECONDS.toMinutes((long) totalTime))));
elapsedTimeText.setText(String.format("%d : %d ", 
					TimeUnit.MILLISECONDS.toMinutes((long) elapsedTime), 
					TimeUnit.MILLISECONDS.toSeconds((long) elapsedTime) -
					TimeUnit.MINUTES.toSeconds(TimeUnit
							.MILLISECONDS.toMinutes((long) elapsedTime))));
progressBar.setProgress((int)elapsedTime);
// Posts updateTimeTask2, which repeats updateTimeTask's work on the same handler.
handler.postDelayed(updateTimeTask2, 100);
playPauseButton.setImageResource(R.drawable.pause1);
playState=1;
statusText.setText("تشغيل");
spinState=1;
startSpinner();
}
/**
 * Shows the pressed image, then after 100 ms restores it and opens Text with the current
 * trackIndex.
 */
public void read(View v){
readButton.setImageResource(R.drawable.readb);
new Handler().postDelayed(new Runnable() {
public void run() {
readButton.setImageResource(R.drawable.reada);
Intent i=new Intent(Pl.this,Text.class);
i.putExtra("vlist", trackIndex);
startActivity(i);
}
}, 100);
}
/**
 * Every 100 ms copies the player position to the elapsed label and the bar; it reposts itself
 * unconditionally, until onDestroy removes it.
 */
private Runnable updateTimeTask = new Runnable() {

public void run() {
elapsedTime = mediaPlayer.getCurrentPosition();
elapsedTimeText.setText(String.format("%d : %d ", 
							TimeUnit.MILLISECONDS.toMinutes((long) elapsedTime), 
							TimeUnit.MILLISECONDS.toSeconds((long) elapsedTime) -
							TimeUnit.MINUTES.toSeconds(TimeUnit
									.MILLISECONDS.toMinutes((long) elapsedTime))));
progressBar.setProgress((int)elapsedTime);
		
				handler.postDelayed(this, 100);
			}
		};
		/**
		 * Does the same 100 ms refresh as updateTimeTask and reposts itself until onDestroy clears
		 * the handler.
		 */
		private Runnable updateTimeTask2 = new Runnable() {

			public void run() {
				elapsedTime = mediaPlayer.getCurrentPosition();
				elapsedTimeText.setText(String.format("%d : %d ", 
							TimeUnit.MILLISECONDS.toMinutes((long) elapsedTime), 
							TimeUnit.MILLISECONDS.toSeconds((long) elapsedTime) -
							TimeUnit.MINUTES.toSeconds(TimeUnit
									.MILLISECONDS.toMinutes((long) elapsedTime))));
				progressBar.setProgress((int)elapsedTime);
		
				handler.postDelayed(this, 100);
			}
		};
}
