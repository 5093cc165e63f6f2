package car.engine.sounds.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The waveform with paint, and again with flashPaint while the sound is loud: while any FFT
 * magnitude is past LOUD.
 */
public class DualLineRenderer extends LineRenderer {

    /**
     * LOUD is 0.7 of the log scale. Parts of 100 and 100 give about 0.95, which counts as loud.
     */
    static final float LOUD = 0.7f;

    private final Paint flashPaint;

    public DualLineRenderer(Paint paint, Paint flashPaint, boolean cycleColor) {
        super(paint, cycleColor);
        this.flashPaint = flashPaint;
    }

    @Override
    protected void onRender(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        super.onRender(canvas, waveform, fft, rect);
        for (int bin = 0; 2 * bin + 1 < fft.length; bin++) {
            if (magnitude(fft, bin) > LOUD) {
                drawWave(canvas, waveform, rect, flashPaint);
                // There is at most one flash pass per frame, however many bins are loud.
                return;
            }
        }
    }
}
