package com.a;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for an outside view helper: a(id) picks a view of the activity, and a(bitmap, ratio)
 * shows the bitmap on it. A ratio of -1 keeps the bitmap's own proportions, which is what the
 * ImageView does with it.
 */
public class a_2
{
    private final Activity activity;
    private View view;

    public a_2(Activity activity)
    {
        this.activity = activity;
    }

    public a_2 a(int id)
    {
        view = activity.findViewById(id);
        return this;
    }

    public void a(Bitmap bitmap, float ratio)
    {
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
