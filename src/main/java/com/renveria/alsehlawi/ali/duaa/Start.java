package com.renveria.alsehlawi.ali.duaa;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Start extends AppCompatActivity {
ImageView start;
Animation in_fade_slow;
Thread timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.start);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().hide();
		start=findViewById(R.id.start);
        in_fade_slow=AnimationUtils.loadAnimation(this,R.anim.in_fade_slow);
        start.startAnimation(in_fade_slow);

        // Waits 1500 ms off the UI thread so the fade-in can play, then opens Main and finishes,
        // so Back from Main skips this screen. onDestroy interrupts the wait, so a splash left by
        // Back or rotation opens nothing.
        timer=new Thread(){
            public void run() {
                try {
                    sleep(1500);
                    Intent i = new Intent(getApplicationContext(), Main.class);//main class
                    startActivity(i);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        };
        timer.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.interrupt();
	}
}
