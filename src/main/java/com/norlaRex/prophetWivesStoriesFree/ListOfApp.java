/*
 * Shows a fixed list of related apps and opens the market page of the one tapped. getData fills
 * the apps list with Apps entries, each holding a display name, a drawable resource id turned into
 * text and a market: URI, and the adapter shows each entry's name in the title view. A click
 * indexes straight into the same list, so list order and row order must stay in step.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norlaRex.prophetWivesStoriesFree.customAd.CustomAdViewBuilder;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ListOfApp extends AppCompatActivity {

    private ListView list;
    /**
     * Filled only by getData; the adapter and the click handler both read this one list, so it
     * must not be reordered once the adapter is built.
     */
    List<Apps> apps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        CustomAdViewBuilder.initiateAd((AdView) findViewById(R.id.adView));
        /**
         * Initialize and add action bar
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("List of Islamic Apps");
        // Must run before the adapter is created, because the adapter is given this list.
        getData();
        // Only Apps.KEY_NAME is mapped, to R.id.title; Apps.get answers that key from the name
        // field.
        ListAdapter adapter = new AppListAdapter(this, apps,
                R.layout.appitem, new String[]{Apps.KEY_NAME},
                new int[]{R.id.title});
        list = (ListView) findViewById(R.id.list);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the row index in apps, e.g. tapping the first row opens the first
                // entry added in getData.
                Uri marketUri = Uri.parse(apps.get(position).url);

                Intent marketIntent = new Intent(
                        Intent.ACTION_VIEW, marketUri);

                // Needs an installed app that handles market: URIs; without one, startActivity
                // throws ActivityNotFoundException.
                startActivity(marketIntent);

            }

        });

        list.setAdapter(adapter);
    }

    /**
     * Adds 18 entries in display order. Each icon argument is an int resource id turned into its
     * decimal text by string concatenation, so it must be parsed back to an int before it can be
     * used as a drawable.
     */
    private void getData() {
        apps.add(new Apps("Sahih Al Bukhari", R.drawable.bukhari_icon + "",
                "market://details?id="
                        + "com.norlarex.sahihbukhariPro"));
        apps.add(new Apps("Sahih Al Bukhari (Free)",
                R.drawable.bukhari_icon + "", "market://details?id="
                + "com.norlarex.sahihbukhari"));
        apps.add(new Apps("Sahih Muslim", R.drawable.muslim_icon + "",
                "market://details?id="
                        + "com.norlarex.sahihmuslim"));
        apps.add(new Apps("Sahih Muslim (Free)", R.drawable.muslim_icon + "",
                "market://details?id="
                        + "com.norlarex.sahihmuslimPro"));
        apps.add(new Apps("Stories of the Prophets",
                R.drawable.prophet_story + "", "market://details?id="
                + "com.norlaRex.prophetStories"));
        apps.add(new Apps("Stories of the Prophets (Free)",
                R.drawable.prophet_story + "", "market://details?id="
                + "com.norlaRex.prophetStoriesFree"));
        apps.add(new Apps("Islamic Short Stories", R.drawable.story + "",
                "market://details?id="
                        + "com.norlaRex.islamicStory"));
        apps.add(new Apps("Islamic Short Stories (Free)",
                R.drawable.story + "", "market://details?id="
                + "com.norlaRex.islamicStoryFree"));
        apps.add(new Apps("Battles of Mohammad (pbuh)",
                R.drawable.battle + "", "market://details?id="
                + "com.norlaRex.prophetbattle"));
        apps.add(new Apps("Battles of Mohammad (pbuh) Free",
                R.drawable.battle + "", "market://details?id="
                + "com.norlaRex.prophetbattlefree"));
        apps.add(new Apps("Quran Stories", R.drawable.quran_story + "",
                "market://details?id="
                        + "com.norlaRex.quranStory"));
        apps.add(new Apps("Quran Stories (Free)", R.drawable.quran_story + "",
                "market://details?id="
                        + "com.norlaRex.quranStoryFree"));
        apps.add(new Apps("Riyad us Saliheen", R.drawable.ryadh + "",
                "market://details?id="
                        + "com.norlaRex.ryadusSalehin"));
        apps.add(new Apps("Riyadh us Saliheen (Free)", R.drawable.ryadh + "",
                "market://details?id="
                        + "com.norlaRex.ryadusSalehinFree"));
        apps.add(new Apps("Hadith Collection", R.drawable.hadithcoll + "",
                "market://details?id="
                        + "com.norlaRex.hadithSupplicationFree"));
        apps.add(new Apps("Authentic Hadith Collection",
                R.drawable.hadithcoll + "", "market://details?id="
                + "com.norlaRex.hadithSupplication"));
        apps.add(new Apps("100 Hadith on Life Style",
                R.drawable.hadith100 + "", "market://details?id="
                + "com.norlaRex.hadith100"));
        apps.add(new Apps("40 Hadith Qudsi", R.drawable.qudsi + "",
                "market://details?id="
                        + "com.norlaRex.hadithQudsi"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like the back key; every item then also goes to the
        // superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
