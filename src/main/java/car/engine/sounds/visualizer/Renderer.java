package car.engine.sounds.visualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the sound's latest captured bytes into a canvas, within the given bounds. With cycleColor
 * set, the paint's hue moves a step each frame.
 */
public abstract class Renderer {

    /**
     * Degrees per frame, so a full hue circle takes 180 frames.
     */
    private static final float HUE_STEP = 2f;
    /** log10(1 + re^2 + im^2) at full scale, where both parts are -128. */
    private static final double FULL_SCALE = Math.log10(1 + 2 * 128 * 128);

    protected final Paint paint;
    private final boolean cycleColor;
    /**
     * Reused each frame, so cycling colours allocates nothing.
     */
    private final float[] hsv = new float[3];

    protected Renderer(Paint paint, boolean cycleColor) {
        this.paint = paint;
        this.cycleColor = cycleColor;
    }

    final void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        if (cycleColor) {
            int color = paint.getColor();
            Color.colorToHSV(color, hsv);
            hsv[0] = (hsv[0] + HUE_STEP) % 360;
            // Alpha is carried over, because HSV holds none.
            paint.setColor(Color.HSVToColor(Color.alpha(color), hsv));
        }
        onRender(canvas, waveform, fft, rect);
    }

    /**
     * waveform holds unsigned 8-bit samples (128 is silence); fft holds the real and imaginary
     * parts of bin k at 2k and 2k + 1.
     */
    protected abstract void onRender(Canvas canvas, byte[] waveform, byte[] fft, Rect rect);

    /** The magnitude of an FFT bin on a log scale, from 0 (silence) to 1 (full scale). */
    static float magnitude(byte[] fft, int bin) {
        // Both parts are signed bytes, -128..127, so the sum peaks at 32768 and the magnitude
        // stays within 0 to 1.
        int re = fft[2 * bin];
        int im = fft[2 * bin + 1];
        // For example, parts 100 and 100 give log10(20001) / log10(32769), about 0.95.
        return (float) (Math.log10(1 + re * re + im * im) / FULL_SCALE);
    }
}
