/*
 * Robolectric tests of the car screen. Each test opens the activity with a car position extra,
 * then drives the pedals, the back key and the timers. It inspects the media players, the needle
 * animations, the info table and what the visualizer draws. Every MediaPlayer made is recorded in
 * creation order, so the newest one is the clip the last action started. RangedVisualizer and
 * RecordingCanvas let a test feed chosen audio bytes to the view's Visualizer and read back the
 * lines it drew.
 */
package car.engine.accelerate.simulator.sounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import car.engine.sounds.visualizer.RangedVisualizer;
import car.engine.sounds.visualizer.RecordingCanvas;
import car.qiche.ap.shengyinmi.sounds.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

/** The car screen, opened as the list opens it. Every clip plays for 1000 ms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RangedVisualizer.class)
public class SensorTestActivityTest {

    /**
     * Players are appended in creation order, released ones included, so the last element is
     * always the newest.
     */
    private final ArrayList<MediaPlayer> created = new ArrayList<MediaPlayer>();

    @Before
    public void hostPlaysClips() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        // The static count is reset to 1 so each test starts the same, whatever ran before it.
        CustomizedListView.sessionCount = 1;
    }

    private static SensorTestActivity open(String car) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorTestActivity.class);
        // The position travels as a string extra, in the form the list screen sends.
        intent.putExtra("pozicija", car);
        return Robolectric.buildActivity(SensorTestActivity.class, intent).setup().get();
    }

    private MediaPlayer newest() {
        return created.get(created.size() - 1);
    }

    private static int clip(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    private static void touch(View pedal, int action) {
        // Times and coordinates are all zero, since the pedal listeners look only at the action.
        pedal.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void idle(long millis) {
        // This moves only the looper's clock, which fires media completions that come due. Timer
        // tasks run on their own thread in real time, so the tests that need them sleep instead.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs an animation to the given fraction of its length, as drawing frames would. */
    private static void runTo(Animation animation, float fraction) {
        long start = AnimationUtils.currentAnimationTimeMillis();
        Transformation t = new Transformation();
        // The first call fixes the start time. The second applies the frame at the given fraction,
        // and that is where WheelRotationAnimation records currentAngle.
        animation.getTransformation(start, t);
        animation.getTransformation(start + (long) (animation.getDuration() * fraction), t);
    }

    /** Feeds the screen's Visualizer a waveform at its peak and a loud FFT, then draws the view. */
    private static RecordingCanvas drawLoudSound(SensorTestActivity activity) {
        View view = activity.findViewById(R.id.visualizerView);
        // The view's Visualizer field is private, so it is read by reflection.
        Visualizer visualizer = ReflectionHelpers.getField(view, "visualizer");
        shadowOf(visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // (byte) 255 is -1 as a signed byte, but the renderers read it as unsigned 255:
                // the waveform's peak.
                Arrays.fill(waveform, (byte) 255);
                return Visualizer.SUCCESS;
            }

            @Override
            public int getFft(byte[] fft) {
                // 100 in both parts of every bin gives log10(1 + 20000) / log10(1 + 32768), about
                // 0.95. That is past DualLineRenderer's LOUD of 0.7, so the flash line is drawn.
                Arrays.fill(fft, (byte) 100);
                return Visualizer.SUCCESS;
            }
        });
        // Sends one capture of both arrays to the view's listener callbacks, which store them and
        // invalidate the view.
        shadowOf(visualizer).triggerDataCapture();
        // A 400 by 256 size makes the drawn coordinates predictable: the peak's y works out to 1.
        view.layout(0, 0, 400, 256);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void openShowsTheCarAndItsFactsAndHidesThemAfterFiveSeconds() throws Exception {
        SensorTestActivity activity = open("10");
        assertEquals("Ferrari 458 Italia", ((TextView) activity.findViewById(R.id.TextView1)).getText());
        assertEquals("Top speed: 325 km/h", ((TextView) activity.findViewById(R.id.TextView5)).getText());
        Bitmap gas = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.dugmegas)).getDrawable()).getBitmap();
        // A 360dp-wide xxhdpi screen is 1080 px wide, and the pedal bitmap's longer side must be a
        // quarter of that.
        assertEquals(1080 / 4, Math.max(gas.getWidth(), gas.getHeight()));

        View table = activity.findViewById(R.id.TablaZaInfo);
        assertEquals(View.VISIBLE, table.getVisibility());
        // The hide is scheduled on a java.util.Timer, so the test waits in real time. idle then
        // runs the fade and hide that the task posted.
        Thread.sleep(5300);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.INVISIBLE, table.getVisibility());

        activity.findViewById(R.id.dugmeinfo).performClick();
        assertEquals(View.VISIBLE, table.getVisibility());
    }

    @Test
    public void theIntroEndsAndTheEngineLoopsUnderItsRenderers() {
        SensorTestActivity activity = open("1");
        assertEquals(R.raw.amg_uvod, clip(activity.idleSound));
        assertTrue(drawLoudSound(activity).drew(8f));

        idle(1100);
        // After the 1000 ms intro ends, the intro field is cleared and the looping engine clip has
        // taken over.
        assertNull(activity.idleSound);
        assertEquals(R.raw.amg, clip(activity.engineSound));
        assertTrue(activity.engineSound.isLooping());
        assertTrue(activity.engineSound.isPlaying());

        RecordingCanvas canvas = drawLoudSound(activity);
        // the waveform at its peak lies along the top: outline (1), and flash (5) as it is loud
        float[] wave = canvas.lines.get(0);
        // The first four values are the ends of the first segment. x goes from 0 to 400/1023, as
        // 1024 samples span 400 px, and y stays at 1 for the peak.
        assertArrayEquals(new float[] {0, 1, 400f / 1023, 1, 1}, wave, 0.01f);
        assertTrue(canvas.drew(5f));
        assertTrue(canvas.drew(50f));
        assertTrue(canvas.drew(12f));
    }

    @Test
    public void gasSweepsTheNeedleUpAndReleaseSwingsItBackFromWhereItIs() throws Exception {
        SensorTestActivity activity = open("1");
        idle(1100);
        View gas = activity.findViewById(R.id.dugmegas);
        touch(gas, MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.amg_acc, clip(newest()));
        assertTrue(newest().isPlaying());
        // The first press leaves the volume at its idle 30.
        assertEquals(30, activity.volumeLevel);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.TablaZaInfo).getVisibility());
        assertEquals(View.VISIBLE, activity.carLayout.getVisibility());
        assertSame(activity.pedalAnimation, activity.wheelView.getAnimation());
        // playAccelerate clears the renderers, so nothing is drawn while the needle sweeps.
        assertTrue(drawLoudSound(activity).lines.isEmpty());

        // after the 511 ms sweep the engine's renderers come back
        Thread.sleep(800);
        // The real sleep lets AccelerateTimerTask fire. idle then runs what it posted, which sets
        // the engine and bar renderers up again.
        shadowOf(getMainLooper()).idle();
        assertTrue(drawLoudSound(activity).drew(50f));

        touch(gas, MotionEvent.ACTION_DOWN);
        // A second press raises the volume from 30 to 60.
        assertEquals(60, activity.volumeLevel);
        runTo(activity.pedalAnimation, 0.5f);
        // Halfway through the upward sweep, the remembered angle is about 65 degrees.
        assertEquals(65f, activity.pedalAnimation.currentAngle, 0.5f);
        touch(gas, MotionEvent.ACTION_UP);
        MediaPlayer release = newest();
        assertEquals(R.raw.amg_accpad, clip(release));
        // half way up, the release clip plays its last half and the needle swings back from 65
        assertEquals(500, shadowOf(release).getPendingSeek(), 1);
        assertSame(activity.releaseAnimation, activity.wheelView.getAnimation());
        // The swing back lasts 500 ms, matching the half of the release clip left to play.
        assertEquals(500, activity.releaseAnimation.getDuration(), 1);
        runTo(activity.releaseAnimation, 0.5f);
        // Halfway from 65 back to 0 is 32.5, which shows the swing starts from the angle reached
        // and not from the top.
        assertEquals(32.5f, activity.releaseAnimation.currentAngle, 0.5f);
        runTo(activity.releaseAnimation, 1f);
        // Running the swing to its end fires ReleaseAnimationListener, which hides the car layout.
        assertEquals(View.INVISIBLE, activity.carLayout.getVisibility());

        idle(1100);
        // When the 1000 ms release clip completes, PedalCompletionListener's adjustVolume(-100)
        // brings the volume back down to 30.
        assertEquals(30, activity.volumeLevel);
    }

    @Test
    public void brakePlaysItsClipOverTheEngine() {
        SensorTestActivity activity = open("4");
        idle(1100);
        touch(activity.findViewById(R.id.dugmekocnica), MotionEvent.ACTION_DOWN);
        // The brake clip plays in a player of its own, while the engine keeps playing under it.
        assertEquals(R.raw.koenigsegg_kocnica, clip(activity.hornSound));
        assertTrue(activity.hornSound.isPlaying());
        assertTrue(activity.engineSound.isPlaying());
        assertTrue(drawLoudSound(activity).drew(3f));

        idle(1100);
        // On completion, HornCompletionListener releases the brake player and clears the field.
        assertNull(activity.hornSound);
    }

    @Test
    public void backStopsEverySoundAndCloses() {
        SensorTestActivity activity = open("2");
        // Back is pressed while the intro is still playing, so the check covers players that are
        // still running.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        for (MediaPlayer player : created) {
            // END is the state after release, so every player made during the test, the silent
            // ones included, must have been released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void theTenthCarShowsTheAdOnceLoaded() {
        // Starting the count at 10 makes this opening the one that shows the ad, and afterwards
        // the count is back at 1.
        CustomizedListView.sessionCount = 10;
        open("9");
        // Lets the posted ad callbacks, including SensorAdListener.onAdLoaded, run before the
        // checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, CustomizedListView.sessionCount);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
