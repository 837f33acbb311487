/*
 * Starts the system picker for any image type and, when it comes back with RESULT_OK and a data
 * intent, passes the chosen Uri as the data of an intent that opens SoloSweetMainActivity. The
 * other button starts SoloSweetSettings directly. PICK_PHOTO links the picker's start to its
 * result in onActivityResult.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenlato.photoeditor.selfie.camera.dslr.R;

/**
 * Home screen: a picked photo opens the share screen, whose editor works on it; the other button
 * opens the settings.
 */
public class SoloSweetLauncherActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results that arrive under any other code start
     * nothing here.
     */
    static final int PICK_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solosweet_activity_launcher);

        findViewById(R.id.btnPickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                // Started for a result so that the chosen Uri comes back to this activity, which
                // then decides what opens next.
                startActivityForResult(pickIntent, PICK_PHOTO);
            }
        });

        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SoloSweetLauncherActivity.this, SoloSweetSettings.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick opens nothing.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, SoloSweetMainActivity.class);
            // Only the Uri is passed on; any extras in the picker's result intent are dropped.
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
