/*
 * Robolectric tests of SoloSweetMainActivity, reached as a user would: home screen, a picked
 * photo, then StartApp.edit, which runs the editor on the request the screen started and hands the
 * result back. They check the editor request's extras, the saving and showing of the result, and
 * the home fallback when an edit is cancelled. They also cover the four per-app share buttons, the
 * chooser, leaving through the menu or back, and the timing of the ads.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.edit;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.home;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.idle;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.photo;
import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.pickPhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.CdsService;
import com.adobe.creativesdk.aviary.ImageEditorActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.zenlato.photoeditor.selfie.camera.dslr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The share screen, from a photo picked on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    /**
     * The order matters: the package and name arrays in the share tests are matched to these
     * buttons by index.
     */
    static final int[] BUTTONS = {R.id.btnwhatsapp, R.id.btnfacebook, R.id.btninsta, R.id.btntwitter};

    File photo;

    @Before
    public void mountStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 400 by 300 is 120,000 pixels; the saved-photo test expects the editor to keep that size.
        photo = photo(400, 300, Color.RED);
    }

    @Test
    public void theEditorOpensOnThePhotoWithTheOutputSet() throws Exception {
        SoloSweetMainActivity main = pickPhoto(home(), photo);
        // Besides the editor, the screen is expected to start CdsService.
        assertEquals(CdsService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        // The editor must be started under request code 1.
        assertEquals(1, editor.requestCode);
        Intent request = editor.intent;
        assertEquals(ImageEditorActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), request.getData());
        File output = new File(((Uri) request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Sweet Camera Pro"), output.getParentFile());
        // The default name is the folder name, 8 digits, an underscore, 6 digits, then .jpg.
        assertTrue(output.getName(), output.getName().matches("Sweet Camera Pro\\d{8}_\\d{6}\\.jpg"));
        assertEquals(Bitmap.CompressFormat.JPEG, request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT));
        assertEquals(90, request.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 0));
        // The default of true makes a missing extra fail, so the screen must send false explicitly
        // when vibration is off.
        assertFalse(request.getBooleanExtra(AdobeImageIntent.EXTRA_VIBRATION, true));
        // The request must carry the same tool array that the screen holds in mTools.
        assertArrayEquals(main.mTools, (Object[]) request.getSerializableExtra(AdobeImageIntent.EXTRA_TOOLS));
    }

    @Test
    public void theEditedPhotoIsSavedAndShown() throws Exception {
        SoloSweetMainActivity main = pickPhoto(home(), photo);
        edit(main);
        assertEquals("Saved to /sdcard/Sweet Camera Pro", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) main.findViewById(R.id.editedImageView)).getDrawable());
        // editedImageUri is a file Uri, so the saved image is read back through its path.
        Bitmap saved = BitmapFactory.decodeFile(main.editedImageUri.getPath());
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // JPEG is lossy, so red may differ from 255 by up to 8; the centre pixel at 200,150 keeps
        // away from the edges.
        assertEquals(255, Color.red(saved.getPixel(200, 150)), 8);
    }

    @Test
    public void aCancelledEditorOpensTheHomeScreen() throws Exception {
        // A file that does not exist gives the editor nothing to read, so it returns
        // RESULT_CANCELED; this is how a cancelled edit is produced.
        SoloSweetMainActivity main = pickPhoto(home(), new File(photo.getParent(), "missing.jpg"));
        edit(main);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(SoloSweetLauncherActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared exactly, so adding or dropping any flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void eachShareButtonSendsTheEditedPhotoToItsApp() throws Exception {
        SoloSweetMainActivity main = pickPhoto(home(), photo);
        edit(main);
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.twitter.android"};
        for (int i = 0; i < BUTTONS.length; i++) {
            // Each click's intent is taken off the queue right away, so the next read sees only
            // the next button's intent.
            main.findViewById(BUTTONS[i]).performClick();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            assertEquals(packages[i], sent.getPackage());
            // Every app must receive the edited Uri, not the picked photo.
            assertEquals(main.editedImageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aShareButtonForAnAppThatIsNotInstalledSaysSo() throws Exception {
        SoloSweetMainActivity main = pickPhoto(home(), photo);
        edit(main);
        // With checkActivities on, none of the app packages resolve, so each button's start fails
        // and the screen must toast the app's name.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] names = {"Whatsapp", "Facebook", "Insta", "Twitter"};
        for (int i = 0; i < BUTTONS.length; i++) {
            main.findViewById(BUTTONS[i]).performClick();
            assertEquals(names[i] + " have not been installed.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theToolbarShareOpensTheChooser() throws Exception {
        SoloSweetMainActivity main = pickPhoto(home(), photo);
        edit(main);
        main.findViewById(R.id.shareImage).performClick();
        // idle(0) runs any step that the click posted to the main looper before the started intent
        // is read.
        idle(0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with?", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.editedImageUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void leavingShowsALoadedRewardedAdElseOpensTheHomeScreen() throws Exception {
        RewardedVideoAd.fillNextLoad();
        SoloSweetMainActivity main = pickPhoto(home(), photo);
        edit(main);
        shadowOf(main).clickMenuItem(R.id.mainMenu);
        // The newest start is still the editor, so the first tap showed the loaded ad and opened
        // no screen.
        assertEquals(ImageEditorActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());

        // The ad was used by the first tap, so the second tap is expected to open the home screen.
        shadowOf(main).clickMenuItem(R.id.mainMenu);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(SoloSweetLauncherActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        // Back must finish this screen and also start the home screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(SoloSweetLauncherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerSitsBelowAndALoadedInterstitialShowsAfterFiveSeconds() throws Exception {
        Activity home = home();
        InterstitialAd.fillNextLoad();
        SoloSweetMainActivity main = pickPhoto(home, photo);
        // The banner is expected as the first child of the Ladview container.
        assertTrue(((LinearLayout) main.findViewById(R.id.Ladview)).getChildAt(0) instanceof AdView);
        assertTrue(main.mInterstitialAd.isLoaded());
        // At four seconds the interstitial must still be loaded, that is not yet shown; one more
        // second must show it, which the test sees as no longer loaded.
        idle(4);
        assertTrue(main.mInterstitialAd.isLoaded());
        idle(1);
        assertFalse(main.mInterstitialAd.isLoaded());
    }
}
