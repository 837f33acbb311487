/*
 * Robolectric tests of SoloSweetSettings, opened from the home screen. Each test writes
 * preferences or taps rows and list-dialog items through click, press and choose. It then checks
 * the labels shown, the default SharedPreferences keys written, and the extras of the editor
 * intent that the share screen builds later, so each setting is checked where it takes effect.
 * Store links are checked against viewer activities that the test registers in the package
 * manager.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.follow;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.home;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.idle;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.photo;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.zenlato.photoeditor.selfie.camera.dslr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings screen, opened from the home screen, and what its choices change. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Expected data of the view intent once an app for market: Uris is installed; WEB_PAGE is what
     * is expected when only an https viewer exists.
     */
    static final String STORE_PAGE = "market://details?id=com.zenlato.photoeditor.selfie.camera.dslr";
    static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.zenlato.photoeditor.selfie.camera.dslr";

    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Reports external storage as mounted before editorRequest drives the share screen, whose
        // editor output is named under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void theScreenShowsTheStoredChoices() throws Exception {
        // Written before the screen opens, because the labels and the switch are expected to show
        // the stored values from creation on.
        prefs.edit().putBoolean("NORMAL", false).putBoolean("MAX", true).putBoolean("SEVEN", true).putBoolean("VIBRATION", true).commit();
        SoloSweetSettings settings = open(home());
        assertEquals(app.getString(R.string.max), settings.mMaxSizeText.getText().toString());
        assertEquals(app.getString(R.string.seven), settings.mFileFormatText.getText().toString());
        assertTrue(settings.mVibration.isChecked());
        assertEquals(View.VISIBLE, settings.adFree.getVisibility());
        assertEquals(View.GONE, settings.fullver.getVisibility());
        assertEquals("SoloSweetSettings", settings.getSupportActionBar().getTitle());
    }

    @Test
    public void theMaxSaveSizeChosenIsKeptAndSizesTheEditorOutput() throws Exception {
        Activity home = home();
        SoloSweetSettings settings = open(home);
        click(settings, R.id.maxSize);
        choose(1);
        assertEquals(app.getString(R.string.large), settings.mMaxSizeText.getText().toString());
        // The defaults passed to getBoolean are the opposite of the expected values, so a key that
        // was never written fails the check; choosing LARGE must also clear NORMAL and MAX.
        assertEquals("[false, true, false]", "[" + prefs.getBoolean("NORMAL", true) + ", " + prefs.getBoolean("LARGE", false) + ", " + prefs.getBoolean("MAX", true) + "]");
        // A fresh settings screen must show the same label, which proves the label comes from
        // storage and not from the first screen's state.
        assertEquals(app.getString(R.string.large), open(home).mMaxSizeText.getText().toString());
        // The large choice must reach the editor as MegaPixels.Mp5 in EXTRA_OUTPUT_SIZE.
        assertEquals(MegaPixels.Mp5, editorRequest(home).getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_SIZE));
    }

    @Test
    public void theFileNameFormatChosenIsKeptAndNamesTheOutput() throws Exception {
        Activity home = home();
        SoloSweetSettings settings = open(home);
        click(settings, R.id.fileFormat);
        // Position 4 is the fifth list item, so the label is expected to read the string five.
        choose(4);
        assertEquals(app.getString(R.string.five), settings.mFileFormatText.getText().toString());
        assertEquals(app.getString(R.string.five), open(home).mFileFormatText.getText().toString());
        Uri output = editorRequest(home).getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT);
        // This format is expected to name the file with the folder name, 14 digits and .jpg,
        // unlike the default's 8 digits, underscore and 6 digits that ShareScreenTest checks.
        assertTrue(output.getLastPathSegment(), output.getLastPathSegment().matches("Sweet Camera Pro\\d{14}\\.jpg"));
    }

    @Test
    public void theVibrationSwitchIsKeptAndReachesTheEditor() throws Exception {
        Activity home = home();
        // The preference is not set beforehand, so one click is expected to turn vibration on and
        // store true.
        open(home).mVibration.performClick();
        assertTrue(prefs.getBoolean("VIBRATION", false));
        assertTrue(editorRequest(home).getBooleanExtra(AdobeImageIntent.EXTRA_VIBRATION, false));
    }

    @Test
    public void clearCacheDeletesTheCacheFoldersOnYesOnly() throws Exception {
        // A nested folder holding a file checks that clearing removes whole folder trees and not
        // just top-level files.
        File nested = new File(app.getCacheDir(), "thumbs/old");
        assertTrue(nested.mkdirs() && new File(nested, "a.jpg").createNewFile());
        SoloSweetSettings settings = open(home());
        click(settings, R.id.clearCache);
        // No comes first: after it the file must still exist.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(nested, "a.jpg").exists());

        click(settings, R.id.clearCache);
        press(AlertDialog.BUTTON_POSITIVE);
        // The thumbs folder itself must be gone, not only its contents.
        assertFalse(nested.getParentFile().exists());
        assertEquals("Cache deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateProAndFullOpenTheStorePageElseTheWebPageElseSaySo() throws Exception {
        SoloSweetSettings settings = open(home());
        // With checkActivities on, startActivity throws when no installed activity resolves the
        // intent, so the screen's fallbacks run.
        shadowOf(app).checkActivities(true);
        int[] rows = {R.id.rateThisAppSettings, R.id.proversion, R.id.fullversion};
        for (int row : rows) {
            click(settings, row);
            // With no viewer installed, both the store and the web attempts fail, and every row
            // must show the same toast.
            assertEquals("Please install the Google playstore", ShadowToast.getTextOfLatestToast());
        }
        // An https viewer alone makes the store link fail and the web link succeed.
        install("https");
        for (int row : rows) {
            click(settings, row);
            assertEquals(WEB_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());
        }
        // Once a market viewer exists, the store page must be chosen even though the https viewer
        // is still installed.
        install("market");
        for (int row : rows) {
            click(settings, row);
            assertEquals(STORE_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void theBackItemAndBackCloseTheScreen() throws Exception {
        Activity home = home();
        SoloSweetSettings settings = open(home);
        shadowOf(settings).clickMenuItem(R.id.backSettings);
        assertTrue(settings.isFinishing());
        // A second screen is opened because the first one is already finishing after the menu
        // item.
        settings = open(home);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    static SoloSweetSettings open(Activity home) throws Exception {
        click(home, R.id.btnSettings);
        // The cast fails if the tap started anything other than the settings screen.
        return (SoloSweetSettings) follow(home);
    }

    /** The editor intent that the share screen builds for a photo picked on the home screen. */
    static Intent editorRequest(Activity home) throws Exception {
        // A small 40 by 30 blue photo is enough, because only the request's extras are read and
        // the editor is never run.
        SoloSweetMainActivity main = pickPhoto(home, photo(40, 30, Color.BLUE));
        // The editor is read from the for-result queue; it is not opened, so the test only looks
        // at what the share screen asked for.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Taps a view, then lets the tap's debouncing re-enable taps. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // idle(0) runs whatever is already due on the main looper without moving the clock
        // forward.
        idle(0);
    }

    static AlertDialog dialog() {
        // getLatestDialog returns the last dialog shown by any screen, so press and choose act on
        // whichever dialog the last click opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button; the dialog hands the press on through the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    static void choose(int item) {
        // Position and id are both the item index, and no row view is passed; no idle follows, so
        // the label is expected to change at once.
        dialog().getListView().performItemClick(null, item, item);
    }

    /** Installs an app that views Uris of the scheme. */
    void install(String scheme) throws Exception {
        // Each scheme gets its own package name, so installing https and then market adds two
        // separate viewers.
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because an implicit startActivity intent only resolves to
        // activities whose filters include it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }
}
