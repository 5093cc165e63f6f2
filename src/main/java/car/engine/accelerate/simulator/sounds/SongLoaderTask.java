package car.engine.accelerate.simulator.sounds;

import android.os.AsyncTask;

/**
 * Fills the car list in the background, then hands the adapter to the list view.
 */
class SongLoaderTask extends AsyncTask<Void, Void, Void> {

    final CustomizedListView listView;

    SongLoaderTask(CustomizedListView li) {
        listView = li;
    }

    @Override
    protected void onPreExecute() {
        listView.setActionBarBackground();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This runs on a worker thread, so views are touched only in onPreExecute and
        // onPostExecute.
        listView.populateSongList();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The adapter is set only after filling, so the list never shows half the data.
        listView.listView.setAdapter(listView.adapter);
    }
}
