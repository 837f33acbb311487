// Stand-in for the image editor SDK's editor screen (stubs/): it applies no tool. It writes the
// input image to the output Uri in the requested format and quality, scaled down to at most the
// requested megapixels, and returns RESULT_OK with the output Uri and "bitmap-changed" false.
// With no readable input or no output it returns RESULT_CANCELED.
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageEditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT);
        // An activity's result is RESULT_CANCELED until it sets another.
        if (request.getData() != null && output != null) {
            try {
                Bitmap image;
                try (InputStream in = getContentResolver().openInputStream(request.getData())) {
                    image = BitmapFactory.decodeStream(in);
                }
                if (image != null) {
                    image = scaleDown(image, (MegaPixels) request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_SIZE));
                    try (OutputStream out = getContentResolver().openOutputStream(output)) {
                        image.compress((Bitmap.CompressFormat) request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT),
                                request.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 100), out);
                    }
                    setResult(RESULT_OK, new Intent().setData(output).putExtra("bitmap-changed", false));
                }
            } catch (IOException | SecurityException e) {
                // Unreadable input or unwritable output: the result stays RESULT_CANCELED.
            }
        }
        finish();
    }

    private static Bitmap scaleDown(Bitmap image, MegaPixels size) {
        double most = size.millions * 1000000.0;
        double pixels = (double) image.getWidth() * image.getHeight();
        if (pixels <= most) {
            return image;
        }
        double factor = Math.sqrt(most / pixels);
        return Bitmap.createScaledBitmap(image, (int) (image.getWidth() * factor), (int) (image.getHeight() * factor), true);
    }
}
