// Stand-in for the Google Mobile Ads SDK's internal ad view class zl1 that the splash screen holds (destroy/pause/resume).
package com.google.android.gms.internal.ads;

public class zl1 {
    /** destroy */
    public void b() {
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }
}
