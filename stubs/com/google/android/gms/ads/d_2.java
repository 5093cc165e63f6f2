package com.google.android.gms.ads;

/**
 * Stand-in: the ad request builder under the other name that CustomizedListView uses.
 */
public class d_2 extends AdRequest.Builder
{
    @Override
    public b_2 a()
    {
        return new b_2();
    }
}
