// Stand-in for the image editor SDK's output sizes (stubs/): no registry serves the SDK.
package com.adobe.creativesdk.aviary.internal.headless.utils;

public enum MegaPixels {
    Mp1(1), Mp5(5), Mp15(15);

    /** The most pixels, in millions, that the saved image may have. */
    public final int millions;

    MegaPixels(int millions) {
        this.millions = millions;
    }
}
