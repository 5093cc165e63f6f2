package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's action-bar activity. The framework activity already gives
 * CustomizedListView its action bar, so this adds nothing.
 */
public class f extends Activity
{
}
