package your.trisable.pball;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import your.trisable.motorcyclethrottle.R;

/**
 * Shared by all four buttons: count drives when an interstitial is shown, switch_count alternates
 * the layout background, and mp1 and mp2 each hold one active sound at a time.
 */
public class VirtualPaintBallGunActivity extends Activity {
	MediaPlayer mp1, mp2;
	private InterstitialAd interstitial;
	int count = 0;
	int switch_count = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Toast.makeText(this, "Entertainment Purposes Only.",
				Toast.LENGTH_LONG).show();
		
		mp1 = MediaPlayer.create(getApplicationContext(), R.raw.beep);
		mp2 = MediaPlayer.create(getApplicationContext(), R.raw.trunk);

		//THIS FUNCTIONALITY CAN BE USED TO CONTROL DEVICE SOUND WHILE APP IS RUNNING
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//THIS IS A FUNCTION WHICH CAN BE USED TO CHANGE THE VOLUME.
		
		// Get instance of Vibrator from current Context
		final Vibrator myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		

		final Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;

				// The current player is stopped and released before being replaced, so each press
				// frees the previous sound and restarts from the beginning.
				mp1.stop();
				mp1.release();
				mp1 = MediaPlayer.create(getApplicationContext(), R.raw.enginerun2);
				mp1.start();
				
				// Vibrate for 500 milliseconds
		        myVib.vibrate(500);

				// Second increment in the same click, so this button adds 2 to count; starting
				// from 0, the second press reaches 4 and triggers the ad.
				count++;
				
				if (count >= 3) {
					
					// Create ad request.
					AdRequest adRequest = new AdRequest.Builder().build();
					
					// Begin loading your interstitial.
					interstitial.loadAd(adRequest);
					
					// The request just started is usually not finished yet, so this shows
					// whichever ad loaded earlier, or nothing.
					displayInterstitial();
					
					// Reset even if no ad was shown, so the next attempt needs another three
					// counts.
					count = 0;
				}
			}
		});

		ImageButton imgbutton1 = (ImageButton) findViewById(R.id.imageButton1);
		imgbutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;

				mp2.stop();
				mp2.release();
				mp2 = MediaPlayer.create(getApplicationContext(), R.raw.trunk);
				mp2.start();
				
				// Even values show the locked background and odd values the unlocked one;
				// resetting to 0 here keeps the counter at 1 or 2 after the increment below.
				if ((switch_count % 2) == 0) {
					// set the background for mylayout object, at run time
					LinearLayout mylayout = (LinearLayout) findViewById(R.id.mylayout);
					mylayout.setBackgroundResource(R.raw.lockedkey);
					
					switch_count = 0;
				}
				else {
					// set the background for mylayout object, at run time
					LinearLayout mylayout = (LinearLayout) findViewById(R.id.mylayout);
					mylayout.setBackgroundResource(R.raw.background);
				}
				
				if (count >= 3) {
					
					// Create ad request.
					AdRequest adRequest = new AdRequest.Builder().build();
					
					// Begin loading your interstitial.
					interstitial.loadAd(adRequest);
					
					displayInterstitial();
					
					count = 0;
				}
				
				switch_count++;
			}
		});
		

		ImageButton imgbutton3 = (ImageButton) findViewById(R.id.imageButton3);
		imgbutton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This button does not increment count, so it shows an ad only when another button
				// has already brought count to 3 or more.
				mp1.stop();
				mp1.release();
				mp1 = MediaPlayer.create(getApplicationContext(), R.raw.braking);
				mp1.start();
				
				if (count >= 3) {
					// Create ad request.
					AdRequest adRequest = new AdRequest.Builder().build();
					
					// Begin loading your interstitial.
					interstitial.loadAd(adRequest);
					
					displayInterstitial();
					
					count = 0;
				}
				
			}
		});
		
		ImageButton imgbutton4 = (ImageButton) findViewById(R.id.imageButton4);
		imgbutton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;

				mp2.stop();
				mp2.release();
				mp2 = MediaPlayer.create(getApplicationContext(), R.raw.beep);
				mp2.start();
				
				if (count >= 3) {
					
					// Create ad request.
					AdRequest adRequest = new AdRequest.Builder().build();
							
					// Begin loading your interstitial.
					interstitial.loadAd(adRequest);
							
					displayInterstitial();
					
					count = 0;
				}
				
			}
		});
		
	} // end of onCreate

	/** Frees both players when the activity goes away. */
	@Override
	protected void onDestroy() {
		mp1.release();
		mp2.release();
		super.onDestroy();
	}

	
	// Invoke displayInterstitial() when you are ready to display an
	// interstitial.
	public void displayInterstitial() {
		// Showing only a loaded ad; otherwise the press passes with no ad.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
}
