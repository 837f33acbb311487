/*
 * Robolectric tests of the launcher activity, SoloSweetSplash, timed with idle. With no ad it must
 * start the home screen after exactly three seconds and finish. A loaded interstitial must be
 * shown at that point, and closing it must lead home. Back must stop the move, and after a
 * recreation and a stop the move must wait for the return and happen only once.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.follow;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.idle;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void withNoAdTheHomeScreenOpensAfterThreeSeconds() throws Exception {
        Activity splash = launch();
        // Two seconds in, nothing may have started; the third second must trigger the move.
        idle(2);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertEquals(SoloSweetLauncherActivity.class, follow(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoadedAdIsShownAndItsCloseOpensTheHomeScreen() throws Exception {
        InterstitialAd.fillNextLoad();
        SoloSweetSplash splash = (SoloSweetSplash) launch();
        assertTrue(splash.mInterstitialAd.isLoaded());
        idle(3);
        // isLoaded turning false at three seconds is taken as the ad having been shown.
        assertFalse(splash.mInterstitialAd.isLoaded());
        assertEquals(SoloSweetLauncherActivity.class, follow(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backCancelsTheMove() throws Exception {
        Activity splash = launch();
        // Back comes before the delay ends, so three seconds later still nothing may have started.
        splash.onBackPressed();
        idle(3);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aTurnedOrLeftSplashOpensTheHomeScreenOnceAfterItReturns() throws Exception {
        // recreate() rebuilds the activity as a rotation would, so a timer left by the first
        // instance must not cause a second start.
        ActivityController<SoloSweetSplash> splash = Robolectric.buildActivity(SoloSweetSplash.class).setup().recreate();
        splash.pause().stop();
        // The delay runs out while the activity is stopped, and that must not start the home
        // screen.
        idle(3);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        idle(3);
        assertEquals(SoloSweetLauncherActivity.class, follow(splash.get()).getClass());
        // A second read finds nothing, so the home screen started once, not once per instance or
        // per resume.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
