/*
 * Shows the chapters of one story, chosen by the STORY_ID extra, in a list whose icons mark the
 * story's open chapter, and opens the story screen for a tapped chapter. A CursorLoader opens the
 * database on a background thread, reads the story's open_page through getStoryName, then queries
 * the chapters through getEvents, which also keeps the cursor in a field for the click handler.
 * onLoadFinished passes open_page to the adapter, swaps in the cursor and sets the toolbar title.
 * The loading flag is set in onCreateLoader and cleared in onLoadFinished, and it stops a reload
 * from starting while one is running.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlaRex.prophetWivesStoriesFree.customAd.CustomAdViewBuilder;
import com.norlaRex.prophetWivesStoriesFree.story.Story;
import com.google.android.gms.ads.AdView;

public class ChapterList extends AppCompatActivity implements CommonVariables, LoaderManager.LoaderCallbacks<Cursor> {
    private ListView list;
    private SoundManager soundManager;
    private boolean soundOn;
    private SharedPreferences sharedPrefs;
    private int storyId;

    /**
     * Columns queried from the story table.
     */
    private static String[] FROM = {"_id", "chapter_name"};

    /**
     * {@link #SHOW_FROM} and {@link #TO} variables constitute the mapping of DB field to layout fields.
     */
    private static String[] SHOW_FROM = {"chapter_name"};

    /**
     * {@link #SHOW_FROM} and {@link #TO} variables constitute the mapping of DB field to layout fields.
     */
    private static int[] TO = {R.id.content};
    protected MySimpleCursorChapterAdapter adapter;
    private Cursor cursor;
    private SQLiteDatabase db;
    /**
     * Id of the story's open chapter, read from the open_page column; it stays 0 until the first
     * load has run getStoryName.
     */
    private int open_page = 0;
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        /*
         * Initialize and add action bar
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CustomAdViewBuilder.initiateAd((AdView) findViewById(R.id.adView));
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        soundOn = sharedPrefs.getBoolean("SOUNDS", true);
        // Falls back to story 1 when the extra is missing.
        storyId = getIntent().getIntExtra("STORY_ID", 1);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SoundManager();
        soundManager.initSounds(getBaseContext());
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 200 is where StoryList registers sounds[0] (0 + 200), and buttonSounds
                // only becomes true after that registration.
                if (SoundManager.buttonSounds && soundOn)
                    soundManager.playSound(200);
                // The cursor field is the same cursor the loader returned, so a list position maps
                // directly to a cursor row.
                cursor.moveToPosition(position);
                int chapterid = cursor.getInt(cursor
                        .getColumnIndex(BaseColumns._ID));
                Intent intent = new Intent(ChapterList.this, Story.class);
                intent.putExtra("STORY_ID", storyId);
                intent.putExtra("CHAPTER_ID", chapterid);
                startActivityForResult(intent, 0);
            }

        });
        adapter = new MySimpleCursorChapterAdapter(this, R.layout.list_item,
                null, SHOW_FROM, TO, open_page);
        list.setAdapter(adapter);

        if (!loading)
            getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-read the sound setting and reload the chapters after the story screen returns, unless
        // a load is still running.
        soundOn = sharedPrefs.getBoolean("SOUNDS", true);
        if (!loading)
            getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Reads the story's name and open_page, and stores open_page in the field as a side effect. It
     * expects db to be open and the row to exist; with an empty result, getString fails after
     * moveToFirst.
     */
    private String getStoryName() {
        Cursor c = db.query(STORY_NAME_TABLE, new String[]{
                        "story_name", "open_page"}, BaseColumns._ID + "=" + storyId,
                null, null, null, null);
        c.moveToFirst();
        String storyName = c.getString(0);
        open_page = c.getInt(1);
        c.close();
        return storyName;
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

    /**
     * Returns only chapters whose storyid matches this story, in the table's own order, since no
     * sort is given.
     */
    private Cursor getEvents() {
        cursor = db.query(STORY_CONTENT_TABLE, FROM, "storyid=" + storyId, null,
                null, null, null);
        return cursor;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        loading = true;
        return new CursorLoader(this) {
            @Override
            public Cursor loadInBackground() {
                // Runs off the main thread; the database is opened on first use and reused by
                // later loads until onDestroy closes it.
                if (db == null || !db.isOpen())
                    db = new DatabaseHelper(ChapterList.this)
                            .getWritableDatabase();
                // Called for its side effect of setting open_page before the chapter cursor is
                // returned.
                getStoryName();
                return getEvents();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The open chapter must be set before the cursor is swapped, because bindView compares
        // each row's _id against it.
        adapter.setOpen_page(open_page);
        adapter.swapCursor(cursor);
        adapter.notifyDataSetChanged();
        // The title is the trimmed text before the first <br>, e.g. "Title <br>Rest" becomes
        // "Title"; a name without <br> makes indexOf return -1 and substring throw.
        String nm = getStoryName();
        getSupportActionBar().setTitle(
                nm.substring(0, nm.indexOf("<br>")).trim());
        loading = false;

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
