/*
 * Builds and shows a two-button rating prompt: Rate is handled by a RateClickListener built with
 * the given context, and Not now cancels the dialog.
 */
package car.engine.accelerate.simulator.sounds;

import android.app.AlertDialog;
import android.content.Context;

public class RateDialog {
    public static void showRateDialog(final Context context){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate Car Sounds");
        // Not cancelable, so the back key cannot dismiss it and only a button closes it.
        builder.setMessage("Click to rate application if you like it!")
                .setCancelable(false)
                .setPositiveButton("Rate", new RateClickListener(context))
                .setNegativeButton("Not now", new CancelClickListener());
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
