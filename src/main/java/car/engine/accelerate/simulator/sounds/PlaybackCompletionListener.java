/*
 * Releases a media player once it has played to its end, so a one-shot clip frees its resources.
 */
package car.engine.accelerate.simulator.sounds;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
    final CustomizedListView listView;

    PlaybackCompletionListener(CustomizedListView li)
    {
        listView = li;
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer)
    {
        mPlayer.release();
    }
}
