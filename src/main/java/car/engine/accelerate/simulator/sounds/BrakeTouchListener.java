package car.engine.accelerate.simulator.sounds;

import android.view.MotionEvent;
import android.view.View;

/**
 * Brake pedal: pressing plays the car's brake clip over the engine.
 */
class BrakeTouchListener implements View.OnTouchListener {

    final SensorTestActivity activity;

    BrakeTouchListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.playHorn(activity.kocnicaRes);
        }
        // Consuming the touch keeps the gesture here. Only ACTION_DOWN plays, so holding the pedal
        // never repeats the clip.
        return true;
    }
}
