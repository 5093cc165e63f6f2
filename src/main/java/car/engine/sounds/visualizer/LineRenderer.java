/*
 * Draws the waveform as a polyline. Each pair of neighbouring samples is joined by one segment, x
 * is spread evenly from the left edge to the right edge, and y is measured from the vertical
 * centre.
 */
package car.engine.sounds.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The waveform as one line across the view, silence on its middle.
 */
public class LineRenderer extends Renderer {

    public LineRenderer(Paint paint, boolean cycleColor) {
        super(paint, cycleColor);
    }

    @Override
    protected void onRender(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        drawWave(canvas, waveform, rect, paint);
    }

    /**
     * This is shared with subclasses so they can draw the same line with another paint. With fewer
     * than two samples the loop never runs, so nothing is drawn.
     */
    final void drawWave(Canvas canvas, byte[] waveform, Rect rect, Paint wavePaint) {
        for (int i = 0; i + 1 < waveform.length; i++) {
            canvas.drawLine(x(i, waveform, rect), y(waveform[i], rect),
                    x(i + 1, waveform, rect), y(waveform[i + 1], rect), wavePaint);
        }
    }

    private static float x(int i, byte[] waveform, Rect rect) {
        return rect.left + rect.width() * (float) i / (waveform.length - 1);
    }

    private static float y(byte sample, Rect rect) {
        // Example: byte 255 is read as unsigned 255, which is 127 above silence, so on a view 256
        // high y is 128 - 127 = 1, near the top.
        return rect.exactCenterY() - ((sample & 0xff) - 128) * rect.height() / 256f;
    }
}
