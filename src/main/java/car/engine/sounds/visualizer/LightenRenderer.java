package car.engine.sounds.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The magnitude of every divisions-th FFT bin as a bar radiating from the view's centre, the bins
 * spread once around the circle.
 */
public class LightenRenderer extends Renderer {

    private final int divisions;

    public LightenRenderer(Paint paint, int divisions, boolean cycleColor) {
        super(paint, cycleColor);
        this.divisions = divisions;
    }

    @Override
    protected void onRender(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        float cx = rect.exactCenterX();
        float cy = rect.exactCenterY();
        // Half the shorter side, so a full-scale bar just reaches the nearer edge.
        float radius = Math.min(rect.width(), rect.height()) / 2f;
        for (int bin = 0; 2 * bin + 1 < fft.length; bin += divisions) {
            // The bins cover one turn. With 1024 bytes, bin 128 is at pi/2, straight down, since
            // canvas y grows downward.
            double angle = 2 * Math.PI * 2 * bin / fft.length;
            float length = magnitude(fft, bin) * radius;
            canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * length,
                    cy + (float) Math.sin(angle) * length, paint);
        }
    }
}
