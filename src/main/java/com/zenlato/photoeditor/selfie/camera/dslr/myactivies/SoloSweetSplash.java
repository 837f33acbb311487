package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlato.photoeditor.selfie.camera.dslr.R;
import com.zenlato.photoeditor.selfie.camera.dslr.others.SoloSweetAds;

/**
 * Splash that waits 3 s, then shows an interstitial if one has loaded, otherwise goes straight to
 * the launcher.
 */
public class SoloSweetSplash extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    Handler mHandler;
    Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solosweet_activity_splash);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(SoloSweetAds.ADMOB_ID);

        requestNewInterstitial();
        // Set after loadAd. This is enough because onAdClosed fires only after show().
        mInterstitialAd.setAdListener(new AdClosedListener());
        mHandler = new Handler();
        mRunnable = new LaunchRunnable();
        // The ad has 3000 ms to load; after that, the splash moves on without it.
        mHandler.postDelayed(mRunnable, 3000);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The pending runnable is removed at once, so the launcher is not opened after the user
        // backed out; onStop removes it too.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on screen after onStop: the wait starts again.
        mHandler.postDelayed(mRunnable, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A splash that has left the screen, or is being rebuilt after a turn, opens nothing.
        mHandler.removeCallbacks(mRunnable);
    }

    class AdClosedListener extends AdListener {
        @Override
        public void onAdClosed() {
            requestNewInterstitial();
            // Navigation after the ad happens only here, when the user closes it.
            startActivity(new Intent(getBaseContext(), SoloSweetLauncherActivity.class));
            finish();

        }
    }

    class LaunchRunnable implements Runnable {

        @Override
        public void run() {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(new Intent(getBaseContext(), SoloSweetLauncherActivity.class));
                finish();
            }
        }
    }
}
