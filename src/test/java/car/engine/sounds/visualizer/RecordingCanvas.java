/*
 * Records each drawLine call in place of drawing it, so a test can check the coordinates and
 * stroke widths afterwards; other Canvas methods behave as inherited.
 */
package car.engine.sounds.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** Keeps each line drawn on it as {startX, startY, stopX, stopY, stroke width}. */
public class RecordingCanvas extends Canvas {

    public final ArrayList<float[]> lines = new ArrayList<float[]>();

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        lines.add(new float[] {startX, startY, stopX, stopY, paint.getStrokeWidth()});
    }

    /**
     * Compares widths with exact float equality, so it finds a line only when the stored width is
     * exactly the one given.
     */
    public boolean drew(float strokeWidth) {
        for (float[] line : lines) {
            if (line[4] == strokeWidth) {
                return true;
            }
        }
        return false;
    }
}
