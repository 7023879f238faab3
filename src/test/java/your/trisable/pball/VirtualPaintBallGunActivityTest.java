/*
 * Robolectric tests for VirtualPaintBallGunActivity that launch it as the manifest's launcher and
 * check it button by button. Each test presses views by id and then reads back state through
 * Robolectric shadows: which sound resource each of the two players holds and what state it is in,
 * the vibration length, and the layout background. Presses add to the activity's count field, and
 * a press that leaves it at three or more shows one ad and resets it to 0. adsShown measures ads
 * by counting log lines tagged "InterstitialAd", which InterstitialAd.show() writes once per call.
 */
package your.trisable.pball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import your.trisable.motorcyclethrottle.R;

@RunWith(RobolectricTestRunner.class)
public class VirtualPaintBallGunActivityTest {
	private ActivityController<? extends Activity> controller;
	private VirtualPaintBallGunActivity activity;

	/** Tells Robolectric's MediaPlayer that it can play any sound, then starts the manifest's launcher. */
	@Before
	public void launch() throws Exception {
		// ShadowMediaPlayer needs media info for a data source before it can prepare or play it,
		// so every source is given a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher is looked up from the manifest's launch intent rather than named here, so
		// the cast on the next line fails if the launcher is not this activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(launcher, intent).setup();
		activity = (VirtualPaintBallGunActivity) controller.get();
	}

	private void press(int id) {
		activity.findViewById(id).performClick();
	}

	private static void assertPlays(int sound, State state, MediaPlayer player) {
		assertEquals(sound, shadowOf(player).getSourceResId());
		assertEquals(state, shadowOf(player).getState());
	}

	private static int adsShown() {
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	private int background() {
		// Reads which resource id the background drawable was inflated from, so tests can compare
		// it with R.raw ids.
		return shadowOf(activity.findViewById(R.id.mylayout).getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsNoticeAndPreparesPlayers() {
		assertEquals("Entertainment Purposes Only.", ShadowToast.getTextOfLatestToast());
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertPlays(R.raw.beep, State.PREPARED, activity.mp1);
		assertPlays(R.raw.trunk, State.PREPARED, activity.mp2);
		assertEquals(R.raw.background, background());
		// Throttle is pressed first so mp1 has been switched to another sound before destroy has
		// to release both players to END.
		press(R.id.button1);
		controller.destroy();
		assertEquals(State.END, shadowOf(activity.mp1).getState());
		assertEquals(State.END, shadowOf(activity.mp2).getState());
	}

	@Test
	public void everyIdInRNamesItsResource() throws Exception {
		// Walks every nested R class and each of its fields, checking that the id resolves to a
		// resource whose type matches the class name and whose entry matches the field name.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName(), activity.getResources().getResourceTypeName(id));
				assertEquals(field.getName(), activity.getResources().getResourceEntryName(id));
			}
		}
	}

	@Test
	public void throttlePlaysEngineVibratesAndCountsTwo() {
		press(R.id.button1);
		assertPlays(R.raw.enginerun2, State.STARTED, activity.mp1);
		// The player has started but no time has passed on the shadow clock, so its position is
		// still 0.
		assertEquals(0, activity.mp1.getCurrentPosition());
		assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(2, activity.count);
		assertEquals(0, adsShown());
	}

	@Test
	public void trunkLockPlaysTrunkAndAlternatesBackground() {
		press(R.id.imageButton1);
		assertPlays(R.raw.trunk, State.STARTED, activity.mp2);
		assertEquals(R.raw.lockedkey, background());
		assertEquals(1, activity.count);
		press(R.id.imageButton1);
		assertEquals(R.raw.background, background());
		assertEquals(0, adsShown());
		// Counts run 1, 2, 3 over the three presses, so the third press shows the first ad and
		// resets the count.
		press(R.id.imageButton1);
		assertEquals(R.raw.lockedkey, background());
		assertEquals(1, adsShown());
		assertEquals(0, activity.count);
	}

	@Test
	public void brakePlaysBrakingAndKeepsCount() {
		press(R.id.imageButton4);
		press(R.id.imageButton3);
		assertPlays(R.raw.braking, State.STARTED, activity.mp1);
		assertEquals(1, activity.count);
		assertEquals(0, adsShown());
	}

	@Test
	public void beepPlaysBeepAndCountsOne() {
		press(R.id.imageButton4);
		assertPlays(R.raw.beep, State.STARTED, activity.mp2);
		assertEquals(1, activity.count);
	}

	@Test
	public void pressReachingThreeShowsOneAdAndResetsCount() {
		press(R.id.imageButton4);
		press(R.id.imageButton1);
		assertEquals(0, adsShown());
		// Beep and trunk add 1 each and throttle adds 2, making 4, which is past three and so
		// still shows one ad.
		press(R.id.button1);
		assertEquals(1, adsShown());
		assertEquals(0, activity.count);
		press(R.id.imageButton4);
		press(R.id.imageButton4);
		press(R.id.imageButton4);
		assertEquals(2, adsShown());
		assertEquals(0, activity.count);
		// Brake adds nothing, so forcing the count to 3 shows that the check runs on every press,
		// not only on presses that add to the count.
		activity.count = 3;
		press(R.id.imageButton3);
		assertEquals(3, adsShown());
		assertEquals(0, activity.count);
	}
}
