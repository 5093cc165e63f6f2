package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: the full-screen ad under the other names that CustomizedListView uses.
 */
public class g extends InterstitialAd
{
    public g(Context context)
    {
        super(context);
    }

    public void a(String adUnitId)
    {
        setAdUnitId(adUnitId);
    }

    public void a(b_2 request)
    {
        loadAd(request);
    }

    public void a(AdListener adListener)
    {
        setAdListener(adListener);
    }
}
