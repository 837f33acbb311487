/*
 * Runs one edit-and-share pass: on creation it sets up banner, interstitial and rewarded ads, then
 * hands the incoming image URI to the image editor SDK with an output file under a fixed
 * external-storage folder, the file name, output size and vibration setting all read from default
 * shared preferences. The editor's answer arrives in onActivityResult, which stores the edited
 * image URI that the preview and every share path read at tap time; a non-OK result restarts the
 * launcher screen instead. The menu item and the back key both show a loaded rewarded ad or else
 * go to the launcher, and closing either ad type starts a new load of it.
 */
package com.zenlato.photoeditor.selfie.camera.dslr.myactivies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolLoaderFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zenlato.photoeditor.selfie.camera.dslr.R;
import com.zenlato.photoeditor.selfie.camera.dslr.others.SoloSweetAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Registers itself as the rewarded video listener in onCreate; of the listener callbacks, only the
 * closed one does any work.
 */
public class SoloSweetMainActivity extends AppCompatActivity implements RewardedVideoAdListener {
	/**
	 * Taken from the launching intent's data, so it is null when the intent carries none.
	 */
	protected Uri mMediaUri;
	/**
	 * Assigned by the generated view binder during ButterKnife.bind, so it is null before that
	 * call in onCreate.
	 */
	@Bind(R.id.mainToolbar)
	Toolbar mToolbar;
	String text;
	AdView mAdView;
	/**
	 * Set only when the editor returns RESULT_OK with extras; every share intent reads it when
	 * tapped, so a tap before then puts null in EXTRA_STREAM.
	 */
	Uri editedImageUri;

	private ImageView mEditedImageView;
	InterstitialAd mInterstitialAd;
	/**
	 * Chosen by maxSizeValues; it stays null if all three size keys are false.
	 */
	MegaPixels pixels;
	private boolean vibration;
	boolean changed;
	/**
	 * Shared between fileFormat, which writes it, and getOutputMediaFileUri, which reads it right
	 * after to build the file name.
	 */
	String timestamp;
	ImageView btnWhatsapp, btnFacebook, btnInsta, btnTwitter;
	LinearLayout adlayout;

	/**
	 * Passed as-is to withToolList when the editor intent is built.
	 */
	ToolLoaderFactory.Tools[] mTools = {
			ToolLoaderFactory.Tools.FOCUS,
			ToolLoaderFactory.Tools.EFFECTS,
			ToolLoaderFactory.Tools.CROP,
			ToolLoaderFactory.Tools.BLUR,
			ToolLoaderFactory.Tools.ENHANCE,
			ToolLoaderFactory.Tools.ADJUST,
			ToolLoaderFactory.Tools.SPLASH,
			ToolLoaderFactory.Tools.BLEMISH,
			ToolLoaderFactory.Tools.MEME,
			ToolLoaderFactory.Tools.SHARPNESS,
			ToolLoaderFactory.Tools.VIGNETTE,
			ToolLoaderFactory.Tools.WHITEN,
			ToolLoaderFactory.Tools.REDEYE,
			ToolLoaderFactory.Tools.LIGHTING,
			ToolLoaderFactory.Tools.ORIENTATION,
			ToolLoaderFactory.Tools.DRAW};

	/**
	 * Obtained from MobileAds in onCreate; it is shown only where isLoaded is true, otherwise
	 * callers go to the launcher.
	 */
	private RewardedVideoAd mRewardedVideoAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.solosweet_activity_main);
		// Creates the interstitial and starts its first load early, before the 5-second timer and
		// the edit result check isLoaded.
		InterstitialAdmob();
		adlayout = findViewById(R.id.Ladview);
		btnWhatsapp = findViewById(R.id.btnwhatsapp);
		btnFacebook = findViewById(R.id.btnfacebook);
		btnInsta = findViewById(R.id.btninsta);
		btnTwitter = findViewById(R.id.btntwitter);

		// The banner is built in code and added to the Ladview container; its unit id comes from
		// string resources.
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

		adlayout.addView(mAdView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();

		// Must come before setSupportActionBar, since mToolbar is null until the binder assigns
		// it; this also wires the share button to shareImage.
		ButterKnife.bind(this);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("Share");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Clearing the navigation icon stops the up arrow enabled above from being drawn.
		mToolbar.setNavigationIcon(null);

		btnWhatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
				whatsappIntent.setType("image/*");
				whatsappIntent.setPackage("com.whatsapp");
				whatsappIntent.putExtra(Intent.EXTRA_STREAM, editedImageUri);
				try {
					startActivity(whatsappIntent);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SoloSweetMainActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Same pattern as the button above, with another package and toast text.
		btnFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent facebookIntent = new Intent(Intent.ACTION_SEND);
				facebookIntent.setType("image/*");
				facebookIntent.setPackage("com.facebook.katana");
				facebookIntent.putExtra(Intent.EXTRA_STREAM, editedImageUri);
				try {
					startActivity(facebookIntent);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SoloSweetMainActivity.this, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		btnInsta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent instaIntent = new Intent(Intent.ACTION_SEND);
				instaIntent.setType("image/*");
				instaIntent.setPackage("com.instagram.android");
				instaIntent.putExtra(Intent.EXTRA_STREAM, editedImageUri);
				try {
					startActivity(instaIntent);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SoloSweetMainActivity.this, "Insta have not been installed.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent twitterIntent = new Intent(Intent.ACTION_SEND);
				twitterIntent.setType("image/*");
				twitterIntent.setPackage("com.twitter.android");
				twitterIntent.putExtra(Intent.EXTRA_STREAM, editedImageUri);
				try {
					startActivity(twitterIntent);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(SoloSweetMainActivity.this, "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// One check, 5 seconds after creation: if the interstitial has loaded by then it is shown,
		// otherwise this timer does nothing and the next chance is the edit result.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 5000);

		mEditedImageView = findViewById(R.id.editedImageView);
		try {
			mMediaUri = getIntent().getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when storage is not mounted or the folder cannot be made, and that null is what
		// withOutput receives.
		Uri saved = getOutputMediaFileUri(1);
		Intent cdsIntent = AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS");
		startService(cdsIntent);
		// Must run before the builder below reads the vibration and pixels fields.
		vibration();
		maxSizeValues();

		// Creating the Adobe image editor intent
		Intent imageEditorIntent = new AdobeImageIntent.Builder(SoloSweetMainActivity.this)
				.setData(mMediaUri)
				.withOutput(saved)
				.withOutputFormat(Bitmap.CompressFormat.JPEG)
				.withOutputQuality(90)
				.withOutputSize(pixels)
				.withVibrationEnabled(vibration)
				.withToolList(mTools).build();
		try {
			// Request code 1 is the case onActivityResult's switch handles; a failure to start is
			// only logged.
			startActivityForResult(imageEditorIntent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Defaults to false when the VIBRATION key has never been stored.
	 */
	private void vibration() {
		vibration = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this)
				.getBoolean("VIBRATION", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as the user cancelling the editor, takes the else branch and
		// restarts the launcher.
		if (resultCode == RESULT_OK) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			final Bundle extras = data.getExtras();
			if (extras != null) {
				changed = extras.getBoolean("bitmap-changed");
				// Only code 1 is sent by this class, from onCreate; any other code is ignored.
				switch (requestCode) {
					case 1:
						String appName = "Sweet Camera Pro";
						// The folder name matches appName in getOutputMediaFileUri.
						Toast.makeText(SoloSweetMainActivity.this, "Saved to /sdcard/" + appName, Toast.LENGTH_SHORT).show();

						// The result's data URI, not the output URI computed in onCreate, is what
						// the preview shows and the share paths send.
						editedImageUri = data.getData();
						mEditedImageView.setImageURI(editedImageUri);
						break;
					default:
						break;
				}
			}
		} else {
			// NEW_TASK with CLEAR_TASK clears the current task and makes the launcher its new
			// root, so this activity does not stay behind it; the same three flags are used in
			// every launcher return.
			Intent intent = new Intent(this, SoloSweetLauncherActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Builds a file URI of the form external-storage/Sweet Camera Pro/Sweet Camera Pro plus
	 * timestamp plus .jpg. It returns null when storage is not mounted, the folder neither exists
	 * nor can be created, or mediaType is not 1; the one caller passes 1.
	 */
	private Uri getOutputMediaFileUri(int mediaType) {
		Uri uri = null;
		if (isExternalStorageAvailable()) {
			String appName = "Sweet Camera Pro";
			File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), appName);
			// exists() is checked first because mkdirs returns false for a folder that is already
			// there, which alone would fail this test.
			if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {

				Date now = new Date();
				// Sets the timestamp field as a side effect, so it must run before the file name
				// is joined below.
				fileFormat(now);

				String path = mediaStorageDir.getPath() + File.separator;
				File mediaFile;
				if (mediaType == 1) {
					mediaFile = new File(path + "Sweet Camera Pro" + timestamp + ".jpg");
					uri = Uri.fromFile(mediaFile);
				}
			}
		}
		return uri;
	}

	/**
	 * Tests keys ONE through TWELVE in order and formats now with the pattern of each true key, so
	 * the last true key wins. ONE defaults to true and the rest to false, so with nothing stored
	 * the R.string.one pattern is used; with ONE and FIVE both true the result uses the five
	 * pattern. If all twelve are false, timestamp keeps its previous value, null on first use.
	 */
	private void fileFormat(Date now) {
		SharedPreferences sharedPreferences1 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean one = sharedPreferences1.getBoolean("ONE", true);
		if (one) {
			// Locale.US keeps digits and names in the formatted text the same whatever the device
			// locale is.
			timestamp = new SimpleDateFormat(getString(R.string.one), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences2 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean two = sharedPreferences2.getBoolean("TWO", false);
		if (two) {
			timestamp = new SimpleDateFormat(getString(R.string.two), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences3 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean three = sharedPreferences3.getBoolean("THREE", false);
		if (three) {
			timestamp = new SimpleDateFormat(getString(R.string.three), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences4 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean four = sharedPreferences4.getBoolean("FOUR", false);
		if (four) {
			timestamp = new SimpleDateFormat(getString(R.string.four), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences5 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean five = sharedPreferences5.getBoolean("FIVE", false);
		if (five) {
			timestamp = new SimpleDateFormat(getString(R.string.five), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences6 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean six = sharedPreferences6.getBoolean("SIX", false);
		if (six) {
			timestamp = new SimpleDateFormat(getString(R.string.six), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences7 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean seven = sharedPreferences7.getBoolean("SEVEN", false);
		if (seven) {
			timestamp = new SimpleDateFormat(getString(R.string.seven), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences8 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean eight = sharedPreferences8.getBoolean("EIGHT", false);
		if (eight) {
			timestamp = new SimpleDateFormat(getString(R.string.eight), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences9 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean nine = sharedPreferences9.getBoolean("NINE", false);
		if (nine) {
			timestamp = new SimpleDateFormat(getString(R.string.nine), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences10 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean ten = sharedPreferences10.getBoolean("TEN", false);
		if (ten) {
			timestamp = new SimpleDateFormat(getString(R.string.ten), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences11 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean eleven = sharedPreferences11.getBoolean("ELEVEN", false);
		if (eleven) {
			timestamp = new SimpleDateFormat(getString(R.string.eleven), Locale.US).format(now);
		}
		SharedPreferences sharedPreferences12 = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this);
		boolean twelve = sharedPreferences12.getBoolean("TWELVE", false);
		if (twelve) {
			timestamp = new SimpleDateFormat(getString(R.string.twelve), Locale.US).format(now);
		}
	}

	/**
	 * Only MEDIA_MOUNTED counts as available; any other state, read-only mounts included, gives
	 * false.
	 */
	private boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		boolean isAvailable = false;
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			isAvailable = true;
		}
		return isAvailable;
	}

	@OnClick(R.id.shareImage)
	public void shareImage() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, editedImageUri);
		startActivity(Intent.createChooser(intent, "Share with?"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// Only the mainMenu item is handled here; every item, handled or not, still goes on to
		// super.
		if (id == R.id.mainMenu) {
			if (mRewardedVideoAd.isLoaded()) {
				mRewardedVideoAd.show();
			} else {
				Intent intent = new Intent(this, SoloSweetLauncherActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
		} else {
			Intent intent = new Intent(this, SoloSweetLauncherActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Checks NORMAL, LARGE and MAX in that order, each true one overriding the one before, so the
	 * last true key wins. NORMAL defaults to true, giving Mp1; with LARGE also true the result is
	 * Mp5. If all three are false, pixels is left unchanged.
	 */
	public void maxSizeValues() {
		boolean normal = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this)
				.getBoolean("NORMAL", true);
		if (normal) {
			pixels = MegaPixels.Mp1;
		}
		boolean large = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this)
				.getBoolean("LARGE", false);
		if (large) {
			pixels = MegaPixels.Mp5;
		}
		boolean max = PreferenceManager
				.getDefaultSharedPreferences(SoloSweetMainActivity.this)
				.getBoolean("MAX", false);
		if (max) {
			pixels = MegaPixels.Mp15;
		}
	}


	/**
	 * Uses the shared ADMOB_ID unit and starts a new load after each close, so a later isLoaded
	 * check sees a fresh ad; isLoaded stays false until a load finishes.
	 */
	public void InterstitialAdmob() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(SoloSweetAds.ADMOB_ID);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
	}

	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Also called from onRewardedVideoAdClosed, so the menu item and back key can show another ad
	 * after one is closed.
	 */
	private void loadRewardedVideoAd() {
		mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		loadRewardedVideoAd();
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {

	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	/**
	 * Empty: a failed load is not retried here, so isLoaded stays false and the menu item and back
	 * key go straight to the launcher.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
	}
}
