package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: a() is called once an ad has loaded.
 */
public abstract class AdListener
{
    public void a()
    {
    }
}
