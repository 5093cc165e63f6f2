package com.google.android.gms.ads;

/**
 * Stand-in: the ad request under the other name that CustomizedListView uses.
 */
public class b_2 extends AdRequest
{
}
