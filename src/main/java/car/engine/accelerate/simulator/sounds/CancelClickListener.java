/*
 * Dialog button handler that cancels the dialog the button belongs to.
 */
package car.engine.accelerate.simulator.sounds;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
