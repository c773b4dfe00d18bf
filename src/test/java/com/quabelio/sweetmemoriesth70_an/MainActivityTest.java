/*
 * Checks that each button on the main screen starts the expected screen. It clicks each one and
 * compares the class named in the recorded intent.
 */
package com.quabelio.sweetmemoriesth70_an;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenPlayerAndAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.tombolMusik).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the next call after
        // the About click sees only the About intent.
        Intent musik = shadow.getNextStartedActivity();
        assertEquals(MusikPlayer.class.getName(), musik.getComponent().getClassName());

        main.findViewById(R.id.tombolAbout).performClick();
        Intent about = shadow.getNextStartedActivity();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
    }
}
