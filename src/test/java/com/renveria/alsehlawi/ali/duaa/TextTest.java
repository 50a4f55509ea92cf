package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    @Test
    public void showsTheTextOfTheEntryItWasOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Text.class).putExtra("vlist", 40);
        Text text = Robolectric.buildActivity(Text.class, intent).setup().get();
        assertTrue(Screen.text(text, R.id.text).startsWith("حديث الكساء\n"));
    }
}
