package car.engine.accelerate.simulator.sounds;

import android.media.MediaPlayer;

/**
 * Frees the intro player when it ends and clears the list's reference to it.
 */
class IntroSoundCompletionListener implements MediaPlayer.OnCompletionListener
{
    final CustomizedListView listView;

    IntroSoundCompletionListener(CustomizedListView li)
    {
        listView = li;
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer)
    {
        // The player is released first and then the reference is cleared, so the list never calls
        // into a released player.
        mPlayer.release();
        listView.soundPlayer = null;
    }
}
