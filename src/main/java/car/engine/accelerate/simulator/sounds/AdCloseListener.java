/*
 * Ad listener that, once an ad finishes loading, asks the given list screen to show its
 * interstitial.
 */
package car.engine.accelerate.simulator.sounds;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final CustomizedListView listView;

    AdCloseListener(CustomizedListView li) {
        listView = li;
    }

    @Override
    public void onAdLoaded() {
        listView.showInterstitialAd();
    }

}
