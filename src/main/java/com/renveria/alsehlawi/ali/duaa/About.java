/*
 * Shows the about screen: inflates its layout, makes the window full-screen and hides the support
 * action bar. The theme must supply an action bar, since getSupportActionBar() returns null
 * without one and the hide call would then fail.
 */
package com.renveria.alsehlawi.ali.duaa;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class About extends AppCompatActivity  {
   
    AdRequest adRequest;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        AdView av=new AdView(this);
        av.setAdSize(AdSize.SMART_BANNER);
  

    }
}
