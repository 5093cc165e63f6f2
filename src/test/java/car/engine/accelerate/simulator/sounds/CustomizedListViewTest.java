/*
 * Robolectric tests of the list screen. Each test starts from a freshly set-up activity with its
 * main looper drained, then drives the list, menu, dialogs or back key. It checks the intents
 * started, the dialogs' buttons and the media players the screen holds.
 */
package car.engine.accelerate.simulator.sounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import car.qiche.ap.shengyinmi.sounds.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The list screen, launched as the launcher launches it. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedListViewTest {

    private ActivityController<CustomizedListView> controller;
    private CustomizedListView activity;

    @Before
    public void launch() {
        // Every data source reports a 1000 ms duration, so a clip completes once the looper's
        // clock moves past that point.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // AsyncTasks run inline, so SongLoaderTask fills the list and sets the adapter before
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // sessionCount is static and outlives each test. Starting it at 1 is what lets
        // tappingARowOpensThatCar expect 2 after one tap.
        CustomizedListView.sessionCount = 1;
        controller = Robolectric.buildActivity(CustomizedListView.class).setup();
        activity = controller.get();
        // Runs whatever setup posted to the main looper before any test step.
        shadowOf(getMainLooper()).idle();
    }

    /** Presses a button of the newest dialog and returns that dialog. */
    private static AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling runs the dialog's posted dismissal and any work started by the click before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startListsTheElevenCarsAndPlaysTheIntroThenTheTransition() {
        ListView list = activity.findViewById(R.id.list);
        assertEquals(11, list.getAdapter().getCount());
        // Row 10 is the last of the eleven. A null convertView makes the adapter inflate a fresh
        // row.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("Alfa Romeo 147 GTA", text(row, R.id.title));
        assertEquals("Engine: 3.2 L V6", text(row, R.id.artist));
        assertEquals("Power: 250 hp", text(row, R.id.duration));

        assertEquals(R.raw.uvod, shadowOf(activity.soundPlayer).getSourceResId());
        assertTrue(activity.soundPlayer.isPlaying());
        // 1100 ms passes the intro's 1000 ms, so IntroSoundCompletionListener releases the player
        // and clears the field.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(activity.soundPlayer);

        // Leaving the screen and coming back plays the transition clip and does not bring the
        // intro back.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.raw.trans, shadowOf(activity.transitionPlayer).getSourceResId());
        assertNull(activity.soundPlayer);
    }

    @Test
    public void tappingARowOpensThatCar() {
        ListView list = activity.findViewById(R.id.list);
        // Position 2 is the third row. The started intent carries it one-based, as the string "3".
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorTestActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("pozicija"));
        // Opening a car raises the static count from 1 to 2 and leaves no intro player behind.
        assertEquals(2, CustomizedListView.sessionCount);
        assertNull(activity.soundPlayer);
    }

    @Test
    public void menuSharesTheStoreLinkAndRateOpensTheStorePage() {
        Menu menu = new RoboMenu(activity);
        // The menu is built without being shown, and items are then selected directly.
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing wraps the send intent in a chooser, so the real send intent is the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=car.qiche.ap.shengyinmi.sounds",
                send.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_rate));
        // Rate opens a dialog, and its positive button starts the store view for this package.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=car.qiche.ap.shengyinmi.sounds", store.getDataString());

        // A second rate dialog, declined with the negative button, closes and starts nothing.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_rate));
        assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksFirstThenExitFinishes() {
        // The first back press plays the lock clip and asks. Declining leaves the activity
        // running.
        activity.onBackPressed();
        assertEquals(R.raw.car_lock, shadowOf(activity.soundPlayer).getSourceResId());
        assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(activity.soundPlayer);
    }

    @Test
    public void theAdShowsOnceLoaded() {
        // Expects exactly one log entry under this tag after launch, which the test takes as the
        // loaded ad being shown once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
