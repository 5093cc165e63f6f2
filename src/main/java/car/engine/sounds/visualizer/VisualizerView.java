package car.engine.sounds.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Captures the waveform and FFT of a player's audio session and draws the latest of them through
 * its renderers, in the order they were added.
 */
public class VisualizerView extends View implements Visualizer.OnDataCaptureListener {

    private final ArrayList<Renderer> renderers = new ArrayList<Renderer>();
    private final Rect rect = new Rect();
    /**
     * Empty until the first capture, so renderers draw nothing before then.
     */
    private byte[] waveform = new byte[0];
    private byte[] fft = new byte[0];
    private Visualizer visualizer;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void link(MediaPlayer player) {
        visualizer = new Visualizer(player.getAudioSessionId());
        // Uses the largest capture size the device allows.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // Captures at half the highest capture rate; both the waveform and the FFT are delivered.
        visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
        // Enabled last, after size and listener are set; the capture size can only be set while
        // disabled.
        visualizer.setEnabled(true);
    }

    public void addRenderer(Renderer renderer) {
        renderers.add(renderer);
    }

    public void clearRenderers() {
        renderers.clear();
    }

    /** Releases the Visualizer; a later link makes a new one. Releasing twice does nothing. */
    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
        waveform = bytes;
        // Each capture replaces the array, and onDraw draws whatever arrived last.
        invalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
        fft = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        // Renderers run in the order added, so later ones draw over earlier ones.
        for (Renderer renderer : renderers) {
            renderer.render(canvas, waveform, fft, rect);
        }
    }
}
