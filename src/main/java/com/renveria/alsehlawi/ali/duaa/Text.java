package com.renveria.alsehlawi.ali.duaa;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the text of the entry whose index in Main's list comes as the "vlist" extra.
 */
public class Text extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        TextView text = findViewById(R.id.text);
        text.setText(getResources().getStringArray(R.array.texts)[getIntent().getIntExtra("vlist", 0)]);
    }
}
