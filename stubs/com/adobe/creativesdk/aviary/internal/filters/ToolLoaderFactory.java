// Stand-in for the image editor SDK's tool list (stubs/): no registry serves the SDK. Called members only.
package com.adobe.creativesdk.aviary.internal.filters;

public class ToolLoaderFactory {
    public enum Tools {
        FOCUS, EFFECTS, CROP, BLUR, ENHANCE, ADJUST, SPLASH, BLEMISH,
        MEME, SHARPNESS, VIGNETTE, WHITEN, REDEYE, LIGHTING, ORIENTATION, DRAW
    }
}
