/*
 * A dialog button handler that opens the store page of whichever package the given context belongs
 * to.
 */
package car.engine.accelerate.simulator.sounds;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store.
 */
class RateClickListener implements DialogInterface.OnClickListener {

    final Context context;

    RateClickListener(Context c) {
        context = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name is read from the context when the button is clicked, so the page always
        // matches the package running the dialog.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
