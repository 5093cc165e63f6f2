package car.engine.accelerate.simulator.sounds;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the needle is back at rest, fades its layout out and hides it.
 */
class ReleaseAnimationListener implements Animation.AnimationListener {

    final SensorTestActivity activity;

    ReleaseAnimationListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once, after the swing back ends. INVISIBLE keeps the layout's place and still lets
        // the fade draw.
        activity.carLayout.startAnimation(activity.fadeOutAnimation);
        activity.carLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
