package car.engine.sounds.visualizer;

import android.content.Context;
import android.media.MediaPlayer;

import car.qiche.ap.shengyinmi.sounds.R;

/**
 * On a device that decodes audio in tunnel mode a Visualizer sees nothing of a player unless a
 * normal player also runs; these make that player where it is needed.
 */
public class VisualizerUtils {

    /** Whether the device decodes audio in tunnel mode (system property tunnel.decode). */
    public static boolean isAvailable(Context context) {
        try {
            // SystemProperties is not in the public SDK.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (Boolean) properties.getMethod("getBoolean", String.class, boolean.class)
                    .invoke(null, "tunnel.decode", false);
        } catch (Exception e) {
            // Any failure, a missing class or method included, reads as not in tunnel mode.
            return false;
        }
    }

    /** A normal player beside the others: one of the app's clips, looping, silent, started. */
    public static MediaPlayer createPlayer(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.uvod);
        player.setLooping(true);
        // Silent but looping and started, so it keeps running beside the others without being
        // heard.
        player.setVolume(0, 0);
        player.start();
        return player;
    }
}
