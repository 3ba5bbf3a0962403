package com.norlaRex.prophetWivesStoriesFree.customAd;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.norlaRex.prophetWivesStoriesFree.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CustomAdViewBuilder {


    /**
     * Loads a banner into the given view unless the premium flag in default shared preferences is
     * set. A null view is ignored, and a missing preference counts as not premium.
     */
    public static void initiateAd(final AdView adView) {

        if (adView != null) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(adView.getContext());

            boolean premium = sharedPrefs.getBoolean(adView.getContext().getString(R.string.preimium_indicator), false);

            if (!premium) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("A2F6065144EA1DCE6E530C18DBF81B70")
                        .build();

                adView.loadAd(adRequest);

                // The view is made visible only from onAdLoaded, so a failed load leaves the
                // visibility the layout gave it.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                        Log.d("ads", "onadloaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.d("ads", "onadfailer");
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        Log.d("ads", "onopened");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        Log.d("ads", "onadleftapplication");
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                        Log.d("ads", "onclosed");
                    }
                });

            }
        }

    }
}
