package car.engine.accelerate.simulator.sounds;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gas pedal: pressing plays the acceleration clip and sweeps the needle up; releasing plays the
 * release clip and swings it back.
 */
class GasTouchListener implements View.OnTouchListener {

    final SensorTestActivity activity;

    GasTouchListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.playAccelerate(activity.accRes);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.playPedal(activity.accPadRes);
        }
        // Returning true for ACTION_DOWN is what lets ACTION_UP arrive here. A cancelled touch
        // reaches neither branch.
        return true;
    }
}
