package car.engine.accelerate.simulator.sounds;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Fires once the needle's sweep is over and, on the UI thread, gives the visualizer back the
 * engine's renderers that playAccelerate cleared.
 */
class AccelerateTimerTask extends TimerTask {

    final SensorTestActivity activity;
    final Handler handler;

    AccelerateTimerTask(SensorTestActivity a, Handler h) {
        activity = a;
        handler = h;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's own thread, so the views are touched only inside what h
        // posts.
        handler.post(() -> {
            activity.setupEngineVisualizer();
            activity.setupBarVisualizers();
        });
    }
}
