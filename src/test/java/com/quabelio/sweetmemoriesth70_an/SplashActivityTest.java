/*
 * Tests the app's start-up. The first test launches whatever activity the manifest names as the
 * launcher and checks that its content view is a TextView showing the app name. It then checks
 * that the main screen starts at exactly one second, without transition animations, and that the
 * splash finishes. The second test checks that destroying the splash within that second cancels
 * the pending start.
 */
package com.quabelio.sweetmemoriesth70_an;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The start: the manifest's launcher activity, then the main screen one second later. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher class is taken from the manifest instead of being named, so the test
        // follows whichever activity the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long mulai = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(app.getString(R.string.app_name), ((TextView) shadow.getContentView()).getText().toString());

        // setup() itself moves the clock a little: count the second from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(mulai + 999 - SystemClock.uptimeMillis()));
        // At 999 ms after onCreate, nothing may have started yet. One more millisecond, 1000 ms in
        // all, must start the main screen.
        assertNull(shadow.peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Zero for both the enter and the exit ids means no pending transition animation was set.
        assertEquals(0, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(0, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the recorded intent checks that the intent the splash sends
        // can really start the main screen.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void leavingWithinTheSecondStartsNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().destroy();
        // The activity is already destroyed, so a full second of idling would expose any start
        // that was left scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
