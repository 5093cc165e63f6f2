package car.engine.accelerate.simulator.sounds;

import android.media.MediaPlayer;

/**
 * Frees the brake player when it ends and clears the screen's reference to it.
 */
class HornCompletionListener implements MediaPlayer.OnCompletionListener {

    final SensorTestActivity activity;

    HornCompletionListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        // The player is released first and then dropped, so no later call reaches a player that
        // can no longer be used.
        mPlayer.release();
        activity.hornSound = null;
    }
}
