package car.engine.accelerate.simulator.sounds;

import android.media.MediaPlayer;

/**
 * When the intro clip ends, starts the looping engine, unless the screen is exiting.
 */
class IdleCompletionListener implements MediaPlayer.OnCompletionListener {

    final SensorTestActivity activity;

    IdleCompletionListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        // Without this check, a clip that ends after exiting is set would start a new engine on a
        // closing screen.
        if (!activity.exiting) {
            activity.startEngine();
        }
    }
}
