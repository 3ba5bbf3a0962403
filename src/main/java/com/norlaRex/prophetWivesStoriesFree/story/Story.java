package com.norlaRex.prophetWivesStoriesFree.story;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.norlaRex.prophetWivesStoriesFree.DatabaseHelper;
import com.norlaRex.prophetWivesStoriesFree.PrefsActivity;
import com.norlaRex.prophetWivesStoriesFree.R;
import com.norlaRex.prophetWivesStoriesFree.SoundManager;
import com.norlaRex.prophetWivesStoriesFree.customAd.CustomAdViewBuilder;
import com.google.android.gms.ads.AdView;

/**
 * Shows one story's chapters in a pager, reading from the database handle opened in onCreate.
 */
public class Story extends AppCompatActivity {

    private SQLiteDatabase db = null;
    private int storyId;
    private int bookmarkPage;
    private SharedPreferences sharedPrefs;
    private StoryPagerAdapter mSectionsPagerAdapter;
    private CoordinatorLayout coordinator;
    private TextView storyNametv;
    private int textSize;
    public SoundManager soundManager;
    public boolean soundOn;
    private ViewPager pagerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story);

        CustomAdViewBuilder.initiateAd((AdView) findViewById(R.id.adView));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        textSize = sharedPrefs.getInt("STORY_FONT_SIZE", 17);
        StorySectionFragment.textSize = textSize;
        pagerLayout = (ViewPager) findViewById(R.id.hadithPager);
        // Both extras default to 1. CHAPTER_ID is 1-based and becomes a pager index below, so
        // CHAPTER_ID 3 opens index 2.
        storyId = getIntent().getIntExtra("STORY_ID", 1);
        int position = getIntent().getIntExtra("CHAPTER_ID", 1);

        // If opening fails, the exception is dropped and db stays null for the queries that
        // follow.
        try {
            if ((db == null) || (!db.isOpen())) {
                DatabaseHelper dbHelper = new DatabaseHelper(this);
                db = dbHelper.getReadableDatabase();
            }
        } catch (Exception e) {
        }

        storyNametv = (TextView) findViewById(R.id.storyName);
        storyNametv.setTextSize(textSize + 2);

        soundManager = new SoundManager();
        soundManager.initSounds(getBaseContext());
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        soundOn = sharedPrefs.getBoolean("SOUNDS", true);
        // getStoryName also sets bookmarkPage, which keepBookmark compares against, so it has to
        // run here.
        storyNametv.setText(Html.fromHtml(getStoryName()));
        mSectionsPagerAdapter = new StoryPagerAdapter(getSupportFragmentManager(), getTotalChapterNumber(), storyId);
        pagerLayout.setAdapter(mSectionsPagerAdapter);
        pagerLayout.setCurrentItem(position - 1);


    }

    /**
     * The page count is the number of story rows with this storyid. Zero rows gives an empty
     * pager.
     */
    private int getTotalChapterNumber() {

        Cursor c = db.rawQuery("select _id from story where storyid=" +
                storyId, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    private String getStoryName() {


        // Expects a storyname row whose _id is storyId. open_page holds the 1-based bookmarked
        // page, with 0 meaning none.
        Cursor c = db.query("storyname", new String[]{"story_name", "open_page"}, "_id="
                + storyId, null, null, null, null);
        c.moveToFirst();
        String storyName = c.getString(0);
        bookmarkPage = c.getInt(1);
        c.close();
        return storyName;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.story, menu);
        return true;
    }

    private void showSnackBar(String msg) {
        Snackbar snackbar = Snackbar
                .make(coordinator, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_bookmark:
                keepBookmark();
                break;

            case R.id.action_setting:
                startActivityForResult(new Intent(Story.this, PrefsActivity.class), 0);
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Settings may have changed font size or sound. The static textSize must be updated before
        // the adapter is reattached so rebuilt pages use it.
        textSize = sharedPrefs.getInt("STORY_FONT_SIZE", 17);
        soundOn = sharedPrefs.getBoolean("SOUNDS", true);
        StorySectionFragment.textSize = textSize;
        storyNametv.setTextSize(textSize + 2);

        // The index is saved first because setAdapter resets the pager to the first page.
        int currentItem = pagerLayout.getCurrentItem();
        pagerLayout.setAdapter(mSectionsPagerAdapter);
        pagerLayout.setCurrentItem(currentItem);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null)
            db.close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void keepBookmark() {

        // Returns the fragment already held for the current page if there is one.
        StorySectionFragment fragment = (StorySectionFragment) mSectionsPagerAdapter.instantiateItem(pagerLayout,
                pagerLayout.getCurrentItem());

        try {
            if (fragment != null) {
                // Reuses the handle opened in onCreate when it is still open, and only otherwise
                // opens a writable one.
                if ((db == null) || (!db.isOpen())) {
                    DatabaseHelper dbHelper = new DatabaseHelper(this);
                    db = dbHelper.getWritableDatabase();
                }

                int currentPage = pagerLayout.getCurrentItem();

                Log.d("story_dev", "bookamrk page:" + bookmarkPage + " current:" + currentPage);
                // bookmarkPage is 1-based and the pager index 0-based, so open_page 4 matches
                // index 3.
                if (currentPage == (bookmarkPage - 1)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                    alertDialogBuilder.setMessage("This page is bookmarked. Do you want to remove your bookmark?");
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    db.execSQL("UPDATE storyname SET open_page=0 WHERE _id=" + storyId);
                                    showSnackBar("The bookmark has been removed.");
                                    bookmarkPage = 0;


                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } else if (currentPage > 0) {
                    // Stores the 1-based page number, so index 5 is saved as open_page 6. Index 0
                    // never reaches here.
                    db.execSQL("UPDATE storyname SET open_page=" + (currentPage + 1) + " WHERE _id=" + storyId);
                    showSnackBar("This page has been bookmarked.");
                    bookmarkPage = currentPage + 1;
                } else
                    showSnackBar("This is the first page. You might think of keeping the mark on the next page.");

            }

        } catch (Exception exc) {
            // Any database or cast error is dropped without a snackbar.
            return;
        }
    }

}
