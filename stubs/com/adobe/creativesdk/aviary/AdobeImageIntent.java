// Stand-in for the image editor SDK's intents (stubs/): no registry serves the SDK. The Builder's
// intent opens the stand-in ImageEditorActivity, carrying what the caller set.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolLoaderFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

public class AdobeImageIntent {
    public static final String EXTRA_OUTPUT = "output";
    public static final String EXTRA_OUTPUT_FORMAT = "output-format";
    public static final String EXTRA_OUTPUT_QUALITY = "output-quality";
    public static final String EXTRA_OUTPUT_SIZE = "output-size";
    public static final String EXTRA_VIBRATION = "vibration";
    public static final String EXTRA_TOOLS = "tools";

    /** Starts the SDK's content service, which has no work here. */
    public static Intent createCdsInitIntent(Context context, String tag) {
        return new Intent(context, CdsService.class).putExtra("tag", tag);
    }

    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, ImageEditorActivity.class);
        }

        public Builder setData(Uri input) {
            intent.setData(input);
            return this;
        }

        public Builder withOutput(Uri output) {
            intent.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_OUTPUT_FORMAT, format);
            return this;
        }

        public Builder withOutputQuality(int quality) {
            intent.putExtra(EXTRA_OUTPUT_QUALITY, quality);
            return this;
        }

        public Builder withOutputSize(MegaPixels size) {
            intent.putExtra(EXTRA_OUTPUT_SIZE, size);
            return this;
        }

        public Builder withVibrationEnabled(boolean enabled) {
            intent.putExtra(EXTRA_VIBRATION, enabled);
            return this;
        }

        public Builder withToolList(ToolLoaderFactory.Tools[] tools) {
            intent.putExtra(EXTRA_TOOLS, tools);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
