/*
 * Home screen that lists every story from the story-name table and opens the chapter list for the
 * story tapped. onCreate sets up the ads, toolbar, list and click handler, then starts a
 * CursorLoader. onCreateLoader shows a progress dialog and registers the button sounds once,
 * loadInBackground opens the database and queries it through getEvents, and onLoadFinished swaps
 * the cursor in and dismisses the dialog. The click handler reads the cursor field set by
 * getEvents, and the loading flag stops onActivityResult from restarting a load that is still
 * running.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.norlaRex.prophetWivesStoriesFree.customAd.CustomAdViewBuilder;
import com.norlaRex.prophetWivesStoriesFree.customAd.CustomInterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class StoryList extends BillingActivity implements CommonVariables, LoaderManager.LoaderCallbacks<Cursor> {

    private ListView list;

    /**
     * Columns queried from the story name table.
     */
    private static String[] FROM = {"_id", "story_name", "open_page"};

    /**
     * {@link #SHOW_FROM} and {@link #TO} variables constitute the mapping of DB field to layout fields.
     */
    private static String[] SHOW_FROM = {};

    /**
     * {@link #SHOW_FROM} and {@link #TO} variables constitute the mapping of DB field to layout fields.
     */
    private static int[] TO = {};

    private SoundManager soundManager;

    private boolean soundOn;

    private SharedPreferences sharedPrefs;
    private ProgressDialog progDailog;
    protected SimpleCursorAdapter adapter;
    private Cursor cursor;
    private SQLiteDatabase db;
    private CustomInterstitialAd interstitialAd;

    static boolean load = false;


    /**
     * Hides CommonVariables.sounds, which lists the same two resources; onCreateLoader registers
     * these.
     */
    private Integer[] sounds = {R.raw.btn, R.raw.pageflip};
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        interstitialAd = new CustomInterstitialAd(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CustomAdViewBuilder.initiateAd((AdView) findViewById(R.id.adView));
        Log.d("StoryList", getRequestedOrientation() + "");
        // Ignores the orientation sensor, so turning the device does not rotate this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SoundManager.buttonSounds && soundOn)
                    soundManager.playSound(200);
                // A list position maps to the same row of the loader's cursor, which is kept in
                // the cursor field.
                cursor.moveToPosition(position);
                int storyid = cursor.getInt(0);
                Intent intent = new Intent(StoryList.this, ChapterList.class);
                intent.putExtra("STORY_ID", storyid);
                intent.putExtra("OPEN_PAGE", cursor.getInt(2));
                startActivityForResult(intent, 0);
            }

        });
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        soundOn = sharedPrefs.getBoolean("SOUNDS", true);
        adapter = new MySimpleCursorAdapter(this, R.layout.list_item, null,
                SHOW_FROM, TO);
        list.setAdapter(adapter);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SoundManager();
        // initSounds must run before the loader starts, because initLoader calls onCreateLoader,
        // and its addSound needs the context.
        soundManager.initSounds(getBaseContext());

        if (!loading)
            getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        interstitialAd.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null)
            db.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-read the sound setting and reload the story list after a child screen returns, unless
        // a load is still running.
        soundOn = sharedPrefs.getBoolean("SOUNDS", true);
        if (!loading)
            getLoaderManager().restartLoader(0, null, this);
    }

    private Cursor getEvents() {
        // No selection or sort, so every story row comes back in the table's own order.
        cursor = db.query(STORY_NAME_TABLE, FROM, null, null, null, null,
                null);
        return cursor;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Opens this app's market page from THIS_VERSION.
            case R.id.action_rating:
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(THIS_VERSION));
                startActivity(intent1);
                break;
            case R.id.action_more_apps:
                startActivity(new Intent(this, ListOfApp.class));
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Shown on the main thread; onLoadFinished dismisses it when the cursor arrives.
        progDailog = ProgressDialog.show(StoryList.this, "Loading Database",
                "Loading database and sounds, please wait...", true);
        loading = true;
        // The static flag makes registration happen once per process: sounds[0] goes to index 200
        // and sounds[1] to 201, the indices that playSound callers use.
        if (!SoundManager.buttonSounds) {
            for (int i = 0; i < sounds.length; i++)
                soundManager.addSound(i + 200, sounds[i]);
            SoundManager.buttonSounds = true;
        }
        return new CursorLoader(this) {
            @Override
            public Cursor loadInBackground() {
                // Runs off the main thread; opens the database on the first load or after it was
                // closed, and reuses it otherwise.
                if (db == null || !db.isOpen())
                    db = new DatabaseHelper(StoryList.this)
                            .getWritableDatabase();
                return getEvents();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
        adapter.notifyDataSetChanged();
        progDailog.dismiss();
        loading = false;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


}
