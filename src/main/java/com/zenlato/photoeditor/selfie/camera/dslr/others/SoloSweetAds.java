/*
 * Keeps one interstitial ad unit id in a shared constant.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.others;

/**
 * Ad unit ids shared by the screens that show interstitials.
 */
public class SoloSweetAds {
    public static final String ADMOB_ID = "interstitial-ad-unit";
}
