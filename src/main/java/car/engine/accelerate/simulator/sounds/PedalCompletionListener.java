package car.engine.accelerate.simulator.sounds;

import android.media.MediaPlayer;

/**
 * When the release clip ends, brings the engine back to its idle volume (the clamp in
 * adjustVolume holds it at 30).
 */
class PedalCompletionListener implements MediaPlayer.OnCompletionListener {

    final SensorTestActivity activity;

    PedalCompletionListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        // -100 is more than the 30 or 60 a press leaves, so the clamp sets the level.
        activity.adjustVolume(-100);
    }
}
