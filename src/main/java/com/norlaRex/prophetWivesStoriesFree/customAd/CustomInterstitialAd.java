package com.norlaRex.prophetWivesStoriesFree.customAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norlaRex.prophetWivesStoriesFree.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CustomInterstitialAd {

    private InterstitialAd mInterstitialAd;

    /**
     * When premium is set, mInterstitialAd stays null and both requestNewInterstitial and show do
     * nothing.
     */
    public CustomInterstitialAd(Context context) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean premium = sharedPrefs.getBoolean(context.getString(R.string.preimium_indicator), false);

        if (!premium) {


            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
            // Requesting again on close keeps the next ad loading right after each one is shown.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        }
    }

    private void requestNewInterstitial() {

        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("A2F6065144EA1DCE6E530C18DBF81B70")
                    .build();

            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows only an ad that has finished loading. Otherwise the call does nothing and requests
     * nothing.
     */
    public void show() {

        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}
