package com.norlaRex.prophetWivesStoriesFree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers that act as a user does: start the app from its launcher, start the screen an intent names,
 * tap a row or a menu item, and read what a screen shows.
 */
class Screens {
    private static final Map<Activity, ActivityController<?>> started = new HashMap<>();

    /** The launcher activity, started with the intent a phone's launcher sends. */
    static StoryList launch() throws Exception {
        started.clear();
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the activity that the intent names. Loaders do their background work in line, so that the
     * screen is loaded once the main looper is idle.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The screen is paused, stopped and destroyed, as when the user leaves it for good. */
    static void close(Activity screen) {
        started.remove(screen).pause().stop().destroy();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.list);
    }

    /** Row i of the screen's list, as the list shows it. */
    static View row(Activity screen, int i) {
        return list(screen).getAdapter().getView(i, null, list(screen));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static int imageResource(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps row i of the screen's list; returns the intent of the screen it starts. */
    static Intent tap(Activity screen, int i) {
        ListView list = list(screen);
        list.performItemClick(row(screen, i), i, list.getItemIdAtPosition(i));
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Picks the item from the menu the screen's toolbar shows; returns the intent of what it starts. */
    static Intent menu(AppCompatActivity screen, int id) {
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The started screen finishes, and the one that started it gets its result. */
    static void back(Activity started, Activity starter, Intent startedWith) {
        started.finish();
        shadowOf(starter).receiveResult(startedWith, Activity.RESULT_CANCELED, null);
        idle();
    }

    static int openPage(int storyId) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        return (int) DatabaseUtils.longForQuery(db,
                "SELECT open_page FROM storyname WHERE _id=?", new String[]{"" + storyId});
    }

    /** The button sounds' pool, which SoundManager shares between screens. */
    static ShadowSoundPool sounds() {
        return shadowOf(ReflectionHelpers.<SoundPool>getStaticField(SoundManager.class, "mSoundPool"));
    }
}
