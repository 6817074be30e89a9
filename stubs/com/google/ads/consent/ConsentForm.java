// Stand-in for the Consent SDK class (no consent server here).
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> labels = new ArrayList<String>();
    private final List<ConsentStatus> statuses = new ArrayList<ConsentStatus>();

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        if (builder.personalized) {
            labels.add("Personalized ads");
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized) {
            labels.add("Non-personalized ads");
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFree) {
            labels.add("Ad-free");
            statuses.add(ConsentStatus.UNKNOWN);
        }
    }

    /**
     * Reports loaded at once and fetches nothing, unlike the Consent SDK, which loads its form
     * over the network and can report an error.
     */
    public void load() {
        if (listener != null) {
            listener.onConsentFormLoaded();
        }
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            boolean adFree = statuses.get(which) == ConsentStatus.UNKNOWN;
                            listener.onConsentFormClosed(statuses.get(which), adFree);
                        }
                    }
                })
                .show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        /**
         * The privacy URL is ignored in this stub, while the SDK's form links to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            this.personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            this.adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
