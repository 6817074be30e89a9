// Stand-in for the Consent SDK class (no consent server here).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    private static final String PREFS_NAME = "consent_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences prefs;

    private ConsentInformation(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConsentInformation getInstance(Context context) {
        // Backed by the app's own preferences, so each app instance has its own state.
        return new ConsentInformation(context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(KEY_STATUS, status.name()).apply();
    }

    public void reset() {
        prefs.edit().remove(KEY_STATUS).apply();
    }

    /**
     * Always true here; the real SDK learns this from the server.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    /**
     * Ignores publisher ids, answering at once from stored status.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }
}
