package car.engine.sounds.visualizer;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/** Gives the Visualizer the capture range and rate that a device gives. */
@Implements(Visualizer.class)
public class RangedVisualizer extends ShadowVisualizer {

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[] {128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        // Visualizer rates are in milliHertz, so 20000 allows at most 20 captures a second.
        return 20000;
    }
}
