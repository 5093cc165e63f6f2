package car.engine.accelerate.simulator.sounds;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for the car screen. It forwards the callback to showAd.
 */
class SensorAdListener extends AdListener {

    final SensorTestActivity activity;

    SensorAdListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public void onAdLoaded() {
        // Only onAdLoaded is overridden, so an ad that fails to load never reaches showAd.
        activity.showAd();
    }
}
