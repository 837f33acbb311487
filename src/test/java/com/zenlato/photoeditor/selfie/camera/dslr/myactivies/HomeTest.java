/*
 * Robolectric tests that reach the home screen through the splash with StartApp.home, then drive
 * its buttons. The photo button must start a GET_CONTENT picker for images. An OK result that
 * carries a Uri must open SoloSweetMainActivity with that Uri. A cancelled result must start
 * nothing, and the settings button must open SoloSweetSettings.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import static com.zenlato.photoeditor.selfie.camera.dslr.myactivies.StartApp.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenlato.photoeditor.selfie.camera.dslr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void aPickedPhotoOpensTheShareScreenOnIt() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnPickPhoto).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the result to onActivityResult under the request code that the
        // picker intent was started with.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SoloSweetMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo, opened.getData());
    }

    @Test
    public void aCancelledPickOpensNothing() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnPickPhoto).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The data intent is null, so the activity's checks on result code and data keep it from
        // starting any screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The newest screen that the home screen started is still the picker.
        assertSame(pick, shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void theSettingsButtonOpensSettings() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnSettings).performClick();
        assertEquals(SoloSweetSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
