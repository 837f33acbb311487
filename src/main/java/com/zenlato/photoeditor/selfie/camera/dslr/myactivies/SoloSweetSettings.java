/*
 * Settings screen that stores choices as boolean flags in the default SharedPreferences and shows
 * them again when it opens. onCreate binds the views, then maxSizeValues, vibration and
 * fileFormatValues read the stored flags into the labels and switch; the dialog handlers in
 * maxSize and fileFormat write the flags back through savePreferences and update the labels at
 * once. The flag scheme keeps the readers simple: they check keys in a fixed order and the last
 * true key decides the label. Other handlers clear the app's cache directory or open the app's
 * Play store page, falling back from the store app to the web page.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlato.photoeditor.selfie.camera.dslr.R;

import java.io.File;

public class SoloSweetSettings extends AppCompatActivity {

    /**
     * Label for the size choice; set on open by maxSizeValues and on each pick by maxSize.
     */
    @Bind(R.id.maxFileSizeBottom)
    TextView mMaxSizeText;

    /**
     * Label for the format choice; set on open by fileFormatValues and on each pick by fileFormat.
     */
    @Bind(R.id.fileFormatText)
    TextView mFileFormatText;

    @Bind(R.id.settingsToolbar)
    Toolbar mToolbar;

    /**
     * Mirrors the VIBRATION flag; vibration() sets its state and saves every toggle.
     */
    @Bind(R.id.vibration)
    SwitchCompat mVibration;

    /**
     * Both rows are bound for clicks, and onCreate hides this one and shows adFree.
     */
    @Bind(R.id.fullversion)
    RelativeLayout fullver;
    @Bind(R.id.proversion)
    RelativeLayout adFree;


    /**
     * Opens the app's store listing, trying the store app's scheme first and the web page second.
     */
    @OnClick(R.id.proversion)
    public void pro() {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.zenlato.photoeditor.selfie.camera.dslr"));


        // MyStartActivity returns false when no activity handles the intent, so the same intent is
        // retried with the web address.
        if (!MyStartActivity(i)) {
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenlato.photoeditor.selfie.camera.dslr"));
            if (!MyStartActivity(i)) {
                // Shown only when neither the store app nor a browser can take the intent.
                Toast.makeText(this, "Please install the Google playstore", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void deleteCache(Context context) {
        // Any exception from reading or deleting is swallowed, so clearCache shows its toast
        // whatever happened here.
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete that returns true when everything under dir, and dir itself, was removed.
     * A null path or one that is neither file nor directory returns true, as there is nothing to
     * delete.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // The first child that fails to delete stops the walk and returns false; siblings
                // after it are left in place.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory is deleted last, once its children are gone, because deleting a
            // directory fails while it still has entries.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, which looks up every bound view in
        // it and fails if one is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solosweet_activity_settings);
        ButterKnife.bind(this);

        // Must come before getSupportActionBar, which has no bar to return until the toolbar is
        // installed.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("SoloSweetSettings");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clearing the icon hides the up arrow even though home-as-up is enabled above.
        mToolbar.setNavigationIcon(null);
        //Shared Preferences For Max Size Value

        maxSizeValues();
        // The readers run after bind because they write into the bound views.
        vibration();

        fileFormatValues();
        // Whatever visibility the layout gives these rows, the full-version row is hidden and the
        // ad-free row shown.
        fullver.setVisibility(View.GONE);
        adFree.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The menu's back item closes the screen; the event still goes to super, whose result is
        // returned.
        if (id == R.id.backSettings) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.maxSize)
    public void maxSize() {
        // Shows the size list from R.array.max_save_size; a tap writes the choice and updates the
        // label at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(R.array.max_save_size, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index. Each case writes all three flags, one true and
                // two false, so maxSizeValues always finds a single true size flag. Indexes past 2
                // hit default and change nothing.
                switch (which) {
                    case 0:

                        mMaxSizeText.setText(R.string.normal);
                        savePreferences("NORMAL", true);
                        savePreferences("LARGE", false);
                        savePreferences("MAX", false);

                        break;

                    case 1:
                        mMaxSizeText.setText(R.string.large);
                        savePreferences("LARGE", true);
                        savePreferences("NORMAL", false);
                        savePreferences("MAX", false);
                        break;

                    case 2:
                        mMaxSizeText.setText(R.string.max);
                        savePreferences("MAX", true);
                        savePreferences("LARGE", false);
                        savePreferences("NORMAL", false);
                        break;

                    default:
                        break;
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.fileFormat)
    public void fileFormat() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shows the format list from R.array.file_format and saves the tapped entry as twelve
        // flags.
        builder.setItems(R.array.file_format, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking index n sets the flags for entries 0..n true and the rest false, so the
                // highest true flag is the choice. Example: index 3 writes ONE to FOUR true and
                // FIVE to TWELVE false; fileFormatValues then sets the label to one, two, three,
                // then four, ending on four. Keep this pattern when adding entries or the wrong
                // label is restored.
                switch (which) {
                    case 0:
                        mFileFormatText.setText(R.string.one);
                        //                Saving in shared preferences
                        savePreferences("ONE", true);
                        savePreferences("TWO", false);
                        savePreferences("THREE", false);
                        savePreferences("FOUR", false);
                        savePreferences("FIVE", false);
                        savePreferences("SIX", false);
                        savePreferences("SEVEN", false);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;

                    case 1:
                        mFileFormatText.setText(R.string.two);
                        savePreferences("TWO", true);
                        savePreferences("ONE", true);
                        savePreferences("THREE", false);
                        savePreferences("FOUR", false);
                        savePreferences("FIVE", false);
                        savePreferences("SIX", false);
                        savePreferences("SEVEN", false);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;

                    case 2:
                        mFileFormatText.setText(R.string.three);
                        savePreferences("THREE", true);
                        savePreferences("TWO", true);
                        savePreferences("ONE", true);
                        savePreferences("FOUR", false);
                        savePreferences("FIVE", false);
                        savePreferences("SIX", false);
                        savePreferences("SEVEN", false);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;

                    case 3:
                        mFileFormatText.setText(R.string.four);
                        savePreferences("FOUR", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("ONE", true);
                        savePreferences("FIVE", false);
                        savePreferences("SIX", false);
                        savePreferences("SEVEN", false);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;

                    case 4:
                        mFileFormatText.setText(R.string.five);
                        savePreferences("FIVE", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("ONE", true);
                        savePreferences("SIX", false);
                        savePreferences("SEVEN", false);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;

                    case 5:
                        mFileFormatText.setText(R.string.six);
                        savePreferences("SIX", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("ONE", true);
                        savePreferences("SEVEN", false);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;

                    case 6:
                        mFileFormatText.setText(R.string.seven);
                        savePreferences("SEVEN", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("SIX", true);
                        savePreferences("ONE", true);
                        savePreferences("EIGHT", false);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);

                        break;
                    case 7:
                        mFileFormatText.setText(R.string.eight);
                        savePreferences("EIGHT", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("SIX", true);
                        savePreferences("SEVEN", true);
                        savePreferences("ONE", true);
                        savePreferences("NINE", false);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;
                    case 8:
                        mFileFormatText.setText(R.string.nine);
                        savePreferences("NINE", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("SIX", true);
                        savePreferences("SEVEN", true);
                        savePreferences("EIGHT", true);
                        savePreferences("ONE", true);
                        savePreferences("TEN", false);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;
                    case 9:
                        mFileFormatText.setText(R.string.ten);
                        savePreferences("TEN", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("SIX", true);
                        savePreferences("SEVEN", true);
                        savePreferences("EIGHT", true);
                        savePreferences("NINE", true);
                        savePreferences("ONE", true);
                        savePreferences("ELEVEN", false);
                        savePreferences("TWELVE", false);
                        break;
                    case 10:
                        mFileFormatText.setText(R.string.eleven);
                        savePreferences("ELEVEN", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("SIX", true);
                        savePreferences("SEVEN", true);
                        savePreferences("EIGHT", true);
                        savePreferences("NINE", true);
                        savePreferences("TEN", true);
                        savePreferences("ONE", true);
                        savePreferences("TWELVE", false);
                        break;
                    // The last entry has no later flags to clear, so every flag ends up true.
                    case 11:
                        mFileFormatText.setText(R.string.twelve);
                        savePreferences("TWELVE", true);
                        savePreferences("TWO", true);
                        savePreferences("THREE", true);
                        savePreferences("FOUR", true);
                        savePreferences("FIVE", true);
                        savePreferences("SIX", true);
                        savePreferences("SEVEN", true);
                        savePreferences("EIGHT", true);
                        savePreferences("NINE", true);
                        savePreferences("TEN", true);
                        savePreferences("ELEVEN", true);
                        savePreferences("ONE", true);
                        break;
                    // Indexes past 11 write nothing and leave the label unchanged.
                    default:
                        break;
                }
            }

        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.clearCache)
    public void clearCache() {
        // Asks for confirmation before removing the app's cache directory.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to clear all cache from this app?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is passed as context, so getCacheDir resolves to this app's own
                // cache directory.
                deleteCache(SoloSweetSettings.this);
                Toast.makeText(SoloSweetSettings.this, "Cache deleted!", Toast.LENGTH_SHORT).show();
            }
        });
        // A null listener lets NO just dismiss the dialog.
        builder.setNegativeButton("NO", null);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Writes one flag per call with its own editor; commit blocks until saved. A format pick
     * therefore does twelve separate commits, and the flags only agree once the last one is done.
     */
    private void savePreferences(String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns true when the intent started, false when no activity could handle it; other
     * exceptions still propagate to the caller.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Restores the size label. Flags are checked in the order NORMAL, LARGE, MAX and each true one
     * overwrites the label, so the last true flag wins.
     */
    public void maxSizeValues() {
        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        // NORMAL defaults to true and the others to false, so with nothing stored the label shows
        // normal.
        boolean checkNormal = sharedPreferences1.getBoolean("NORMAL", true);
        if (checkNormal == true) {
            mMaxSizeText.setText(R.string.normal);
        }
        boolean checkLarge = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LARGE", false);
        if (checkLarge == true) {
            mMaxSizeText.setText(R.string.large);
        }
        boolean checkMax = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("MAX", false);
        if (checkMax == true) {
            mMaxSizeText.setText(R.string.max);
        }

    }

    /**
     * Restores the format label by checking ONE to TWELVE in order, each true flag overwriting the
     * label. Because fileFormat sets every flag up to the choice, the label ends on the chosen
     * entry.
     */
    public void fileFormatValues() {
        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        // ONE is the only flag that defaults to true, so with nothing stored the label shows one.
        boolean checkOne = sharedPreferences1.getBoolean("ONE", true);
        if (checkOne == true) {
            mFileFormatText.setText(R.string.one);
        }
        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkTwo = sharedPreferences2.getBoolean("TWO", false);
        if (checkTwo == true) {
            mFileFormatText.setText(R.string.two);
        }
        SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkThree = sharedPreferences3.getBoolean("THREE", false);
        if (checkThree == true) {
            mFileFormatText.setText(R.string.three);
        }
        SharedPreferences sharedPreferences4 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkFour = sharedPreferences4.getBoolean("FOUR", false);
        if (checkFour == true) {
            mFileFormatText.setText(R.string.four);
        }
        SharedPreferences sharedPreferences5 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkFive = sharedPreferences5.getBoolean("FIVE", false);
        if (checkFive == true) {
            mFileFormatText.setText(R.string.five);
        }
        SharedPreferences sharedPreferences6 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkSix = sharedPreferences6.getBoolean("SIX", false);
        if (checkSix == true) {
            mFileFormatText.setText(R.string.six);
        }
        SharedPreferences sharedPreferences7 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkSeven = sharedPreferences7.getBoolean("SEVEN", false);
        if (checkSeven == true) {
            mFileFormatText.setText(R.string.seven);
        }
        SharedPreferences sharedPreferences8 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkEight = sharedPreferences8.getBoolean("EIGHT", false);
        if (checkEight == true) {
            mFileFormatText.setText(R.string.eight);
        }
        SharedPreferences sharedPreferences9 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkNine = sharedPreferences9.getBoolean("NINE", false);
        if (checkNine == true) {
            mFileFormatText.setText(R.string.nine);
        }
        SharedPreferences sharedPreferences10 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkTen = sharedPreferences10.getBoolean("TEN", false);
        if (checkTen == true) {
            mFileFormatText.setText(R.string.ten);
        }
        SharedPreferences sharedPreferences11 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean checkEleven = sharedPreferences11.getBoolean("ELEVEN", false);
        if (checkEleven == true) {
            mFileFormatText.setText(R.string.eleven);
        }
        SharedPreferences sharedPreferences12 = PreferenceManager.getDefaultSharedPreferences(this);
        // Checked last, so when TWELVE is true it overrides every earlier label.
        boolean checkTwelve = sharedPreferences12.getBoolean("TWELVE", false);
        if (checkTwelve == true) {
            mFileFormatText.setText(R.string.twelve);
        }
    }

    /**
     * Sets the switch from the stored VIBRATION flag, then saves each later toggle.
     */
    private void vibration() {
        // Missing key reads as false, so the switch starts off.
        boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("VIBRATION", false);
        if (isChecked == true) {
            mVibration.setChecked(true);
        } else {
            mVibration.setChecked(false);
        }

        // Attached after the initial setChecked, so restoring the state does not trigger a save.
        mVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the switch itself, which matches the isChecked argument inside this
                // callback.
                if (mVibration.isChecked()) {
                    savePreferences("VIBRATION", true);
                } else {
                    savePreferences("VIBRATION", false);
                }
            }
        });
    }

    /**
     * Same flow as pro, but the fallback message comes from a string resource.
     */
    @OnClick(R.id.rateThisAppSettings)
    public void rate() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.zenlato.photoeditor.selfie.camera.dslr"));
        if (!MyStartActivity(i)) {
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenlato.photoeditor.selfie.camera.dslr"));
            if (!MyStartActivity(i)) {
                Toast.makeText(this, getString(R.string.install_playstore), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same store intent and fallback as pro; its row is set GONE in onCreate, so this handler runs
     * only while that row is visible.
     */
    @OnClick(R.id.fullversion)
    public void full() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.zenlato.photoeditor.selfie.camera.dslr"));


        if (!MyStartActivity(i)) {
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenlato.photoeditor.selfie.camera.dslr"));
            if (!MyStartActivity(i)) {
                Toast.makeText(this, "Please install the Google playstore", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
