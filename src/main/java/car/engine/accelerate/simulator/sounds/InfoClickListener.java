/*
 * Brings the info table back into view when its button is clicked.
 */
package car.engine.accelerate.simulator.sounds;

import android.view.View;

import car.qiche.ap.shengyinmi.sounds.R;

/**
 * Info button: shows the car's info table again.
 */
class InfoClickListener implements View.OnClickListener {

    final SensorTestActivity activity;

    InfoClickListener(SensorTestActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        View table = activity.findViewById(R.id.TablaZaInfo);
        // Clears any fade-out animation still attached to the table, so it cannot keep playing
        // over the table that is being shown again.
        table.clearAnimation();
        table.setVisibility(View.VISIBLE);
    }
}
