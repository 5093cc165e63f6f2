/*
 * Runs three renderers under Robolectric against recording canvases, using a 100-by-200 rectangle,
 * a three-sample wave and four-bin FFTs, to check bar direction, a second line gated by loudness,
 * and hue cycling.
 */
package car.engine.sounds.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {

    private static final Rect RECT = new Rect(0, 0, 100, 200);
    /**
     * The casts wrap, so (byte) 128 and (byte) 255 are stored as -128 and -1, and renderers must
     * read the samples as unsigned.
     */
    private static final byte[] WAVE = {(byte) 128, (byte) 255, 0};

    private static Paint paint(float strokeWidth) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.RED);
        return paint;
    }

    /** An FFT of four bins, silent but for bin 0 at the given amplitude. */
    private static byte[] fft(int amplitude) {
        // Eight bytes hold four bins, so each bin takes two bytes.
        return new byte[] {(byte) amplitude, (byte) amplitude, 0, 0, 0, 0, 0, 0};
    }

    @Test
    public void barsStandOnTheBottomOrHangFromTheTop() {
        RecordingCanvas canvas = new RecordingCanvas();
        // Both renderers draw on one canvas, so the first two recorded lines are the width-1
        // standing bars and the later ones are the width-2 hanging bars.
        new BarRenderer(2, paint(1), false).render(canvas, WAVE, fft(-128), RECT);
        new BarRenderer(2, paint(2), true).render(canvas, WAVE, fft(-128), RECT);

        // every second bin of four: bins 0 and 2, at x 0 and 50; bin 0 full scale, bin 2 silent
        assertEquals(4, canvas.lines.size());
        assertArrayEquals(new float[] {0, 200, 0, 0, 1}, canvas.lines.get(0), 0.01f);
        assertArrayEquals(new float[] {50, 200, 50, 200, 1}, canvas.lines.get(1), 0.01f);
        assertArrayEquals(new float[] {0, 0, 0, 200, 2}, canvas.lines.get(2), 0.01f);
    }

    @Test
    public void theWaveFlashesOnlyWhileTheSoundIsLoud() {
        RecordingCanvas quiet = new RecordingCanvas();
        new DualLineRenderer(paint(1), paint(5), false).render(quiet, WAVE, fft(10), RECT);
        RecordingCanvas loud = new RecordingCanvas();
        new DualLineRenderer(paint(1), paint(5), false).render(loud, WAVE, fft(100), RECT);

        // silence (128) on the middle, 255 near the top, 0 at the bottom
        assertArrayEquals(new float[] {0, 100, 50, 0.78f, 1}, quiet.lines.get(0), 0.01f);
        // Three samples span 100 pixels, so x steps by 50; 255 maps to 200 - 255 * 200 / 256 =
        // 0.78 and 128 maps to 100.
        assertArrayEquals(new float[] {50, 0.78f, 100, 200, 1}, quiet.lines.get(1), 0.01f);
        // Only the width-5 paint marks the flash, so drew(5) shows whether it was drawn.
        assertFalse(quiet.drew(5));
        assertTrue(loud.drew(5));
    }

    @Test
    public void onlyACyclingRendererMovesItsHueEachFrame() {
        Paint cycling = paint(1);
        Paint steady = paint(1);
        // The renderer changes the paint it is given, so the paint's colour after one frame shows
        // whether the hue moved.
        new LightenRenderer(cycling, 1, true).render(new RecordingCanvas(), WAVE, fft(0), RECT);
        new LightenRenderer(steady, 1, false).render(new RecordingCanvas(), WAVE, fft(0), RECT);

        assertNotEquals(Color.RED, cycling.getColor());
        assertEquals(Color.RED, steady.getColor());
    }
}
