/*
 * Handles a tap on a list row: it counts the selection, releases the list screen's two media
 * players and opens SensorTestActivity for the chosen car.
 */
package car.engine.accelerate.simulator.sounds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarItemClickListener implements AdapterView.OnItemClickListener {

    final CustomizedListView listView;

    CarItemClickListener(CustomizedListView li) {
        listView = li;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // SensorTestActivity loads an interstitial only when this counter is exactly 10.
        CustomizedListView.sessionCount++;

        if (listView.soundPlayer != null) {
            listView.soundPlayer.release();
            listView.soundPlayer = null;
        }

        if (listView.transitionPlayer != null) {
            listView.transitionPlayer.release();
            listView.transitionPlayer = null;
        }

        // Rows are zero-based but car ids start at 1: the third row (position 2) sends "3", which
        // SensorTestActivity compares as a string.
        int carId = position + 1;
        Intent intent = new Intent(view.getContext(), SensorTestActivity.class);
        intent.putExtra("pozicija", "" + carId);
        listView.startActivity(intent);
    }
}
