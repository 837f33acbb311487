/*
 * Test helpers that drive the app as a user would under Robolectric, plus a runnable start test.
 * launch finds the launcher activity in the manifest instead of naming a class. follow turns the
 * latest started intent into a shown activity through open, and home chains launch, three seconds
 * of clock and follow. pickPhoto, edit and photo build on these, so every other test reaches each
 * screen by the same path.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.zenlato.photoeditor.selfie.camera.dslr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its Android host: it launches the activity that the
 * manifest names as MAIN/LAUNCHER, runs the clock past the splash and prints the screen that then
 * shows. Run it with {@code mvn -B -q test -Dtest=StartApp}. The tests start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Showing: " + home().getClass().getSimpleName());
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the device's home screen would. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no MAIN/LAUNCHER activity matches in this package, and
        // launch then fails on launcher.activityInfo.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        return open(main.setClassName(app, launcher.activityInfo.name));
    }

    /** Shows the activity that {@code from} started last, as Android would. */
    static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue; with nothing started it is null,
        // and open then fails.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static Activity open(Intent intent) throws Exception {
        // Only an intent with an explicit component can be opened; an implicit intent has no
        // component and fails here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully shown.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main thread's clock on by the given seconds. */
    static void idle(long seconds) {
        // idleFor moves the main looper's clock forward and runs every task that falls due, in
        // time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The home screen, reached from the start as a user would. */
    static Activity home() throws Exception {
        Activity splash = launch();
        // Three seconds is the splash delay that SplashTest checks.
        idle(3);
        return follow(splash);
    }

    /** Picks the photo on the home screen and shows the share screen that it opens. */
    static SoloSweetMainActivity pickPhoto(Activity home, File photo) throws Exception {
        home.findViewById(R.id.btnPickPhoto).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picker's answer is a file Uri to the given photo.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return (SoloSweetMainActivity) follow(home);
    }

    /** Runs the editor that the share screen opened and hands its result back, as Android would. */
    static void edit(Activity main) throws Exception {
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // ImageEditorActivity calls finish in onCreate, so once setup returns its result is
        // already set.
        Activity editor = open(request);
        // The editor's result code and intent are handed over unchanged, so a RESULT_CANCELED from
        // the editor arrives as a cancel.
        shadowOf(main).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** A JPEG photo of one colour in the app's files. */
    static File photo(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name is always the same, so each call overwrites the photo written before.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps the colour error small, which ShareScreenTest's tolerance of 8
            // depends on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
