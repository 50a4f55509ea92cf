/*
 * Checks that Text shows the entry whose index arrives as "vlist": for index 40, the list's last
 * entry, the text must begin with that entry's title line.
 */
package com.renveria.alsehlawi.ali.duaa;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    @Test
    public void showsTheTextOfTheEntryItWasOpenedFor() {
        Text text = Screen.open(Text.class, 40);
        assertTrue(Screen.text(text, R.id.text).startsWith("حديث الكساء\n"));
    }
}
