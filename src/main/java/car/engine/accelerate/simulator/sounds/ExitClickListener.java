/*
 * Dialog button handler that releases the list screen's two media players, nulling each so later
 * null checks skip it, and then finishes that screen.
 */
package car.engine.accelerate.simulator.sounds;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener{

    final CustomizedListView listView;

    ExitClickListener(CustomizedListView li){
        listView = li;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (listView.soundPlayer != null) {
            listView.soundPlayer.release();
            listView.soundPlayer = null;
        }

        if (listView.transitionPlayer != null) {
            listView.transitionPlayer.release();
            listView.transitionPlayer = null;
        }

        listView.finish();
    }
}
