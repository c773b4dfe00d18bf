/*
 * Robolectric tests for the About screen. One builds the screen, checks the shown e-mail text,
 * taps it with a raw down and up touch pair, and reads the intent that the tap started. The other
 * clicks the back image and checks that the screen finishes.
 */
package com.quabelio.sweetmemoriesth70_an;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void tapOnTheMailLinkOpensMailto() {
        // visible() attaches the views to a window, so the touch events below reach the TextView
        // as they would on a device.
        About about = Robolectric.buildActivity(About.class).setup().visible().get();
        TextView email = (TextView) about.findViewById(R.id.textEmail);
        assertEquals("contact@mail.example", email.getText().toString());

        long t = SystemClock.uptimeMillis();
        // Both events share the same time and point (5, 5), so they form a plain tap, not a long
        // press or a drag.
        email.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        email.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));

        // getNextStartedActivity removes the intent it returns, so this reads only what the tap
        // started.
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The tap must produce a VIEW intent whose data is the mailto: form of the same address
        // asserted above.
        assertEquals("mailto:contact@mail.example", mail.getDataString());
    }

    @Test
    public void backButtonClosesTheScreen() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        about.findViewById(R.id.imgKembali).performClick();
        assertTrue(about.isFinishing());
    }
}
