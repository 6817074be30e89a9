// Stand-in for the Google Mobile Ads SDK class (no ad server here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus(stand-in, no adapters)";
    }
}
