/*
 * Adapts a list of string maps to list rows. Each map becomes one row, a row's id is its position,
 * and a recycled row view is filled again instead of being inflated anew.
 */
package car.engine.sounds.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.qiche.ap.shengyinmi.sounds.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the car list: one per map, showing its "title", "artist" and "duration" values.
 */
public class SoundListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * This is the caller's own list, held by reference and not copied, so any later change to it
     * shows up in getCount and getView.
     */
    private final ArrayList<HashMap<String, String>> data;

    public SoundListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            // The row is inflated against the parent for its layout params but not attached
            // (false), because the list view attaches rows itself.
            vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
        }
        // A position outside 0 to getCount() - 1 throws from ArrayList.get.
        HashMap<String, String> song = data.get(position);
        ((TextView) vi.findViewById(R.id.title)).setText(song.get("title"));
        ((TextView) vi.findViewById(R.id.artist)).setText(song.get("artist"));
        ((TextView) vi.findViewById(R.id.duration)).setText(song.get("duration"));
        return vi;
    }
}
