package car.engine.accelerate.simulator.sounds;

import android.os.Handler;
import android.view.View;

import java.util.TimerTask;

/**
 * Runs on the timer's thread and posts to the UI thread: fades the info table out, then hides it.
 */
class InfoHideTask extends TimerTask {

    final SensorTestActivity activity;
    final Handler handler;
    final View table;

    InfoHideTask(SensorTestActivity a, Handler h, View v) {
        activity = a;
        handler = h;
        table = v;
    }

    @Override
    public void run() {
        handler.post(() -> {
            // The fade still plays on the now INVISIBLE view, which also keeps its place in the
            // layout.
            table.startAnimation(activity.fadeOutAnimation);
            table.setVisibility(View.INVISIBLE);
        });
    }
}
