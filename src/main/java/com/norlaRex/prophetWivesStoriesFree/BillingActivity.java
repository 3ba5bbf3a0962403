package com.norlaRex.prophetWivesStoriesFree;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import store.PlayStore;

/**
 * Asks the store whether premium was bought and records the answer under the premium preference,
 * which the ad builders read.
 */
public class BillingActivity extends AppCompatActivity {
    static final String PREMIUM_SKU = "premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.preimium_indicator), PlayStore.isPurchased(this, PREMIUM_SKU))
                .apply();
    }
}
