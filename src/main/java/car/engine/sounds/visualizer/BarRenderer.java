package car.engine.sounds.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The magnitude of every divisions-th FFT bin as a vertical bar, standing on the bottom edge, or
 * hanging from the top edge when top.
 */
public class BarRenderer extends Renderer {

    private final int divisions;
    private final boolean top;

    public BarRenderer(int divisions, Paint paint, boolean top) {
        super(paint, false);
        this.divisions = divisions;
        this.top = top;
    }

    @Override
    protected void onRender(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        // The check on 2 * bin + 1 keeps both parts in range. divisions must be positive, because
        // 0 never advances bin.
        for (int bin = 0; 2 * bin + 1 < fft.length; bin += divisions) {
            // Bins spread over the full width: with 1024 bytes, bin 256 sits at the middle.
            float x = rect.left + rect.width() * 2f * bin / fft.length;
            float height = magnitude(fft, bin) * rect.height();
            if (top) {
                canvas.drawLine(x, rect.top, x, rect.top + height, paint);
            } else {
                canvas.drawLine(x, rect.bottom, x, rect.bottom - height, paint);
            }
        }
    }
}
