/*
 * Drives the reading screens under Robolectric as a user would. Before each test the launcher's
 * story list starts, the first story is tapped, and the chapter list is started from the intent
 * that tap sent. Tests then tap chapter rows, turn pages in the story's ViewPager and pick toolbar
 * items. They read results from the views or from the open_page column through Screens.openPage.
 * The sound pool is shared between screens, so its record of played sounds is cleared before each
 * check that depends on it.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlaRex.prophetWivesStoriesFree.story.Story;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the story list to its chapters, reading, the bookmark and the settings, each reached by tapping.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private StoryList stories;
    private Intent toChapters;
    private ChapterList chapters;

    /**
     * Clearing played sounds between launch and tap means the btn sound checked later can only
     * come from this tap.
     */
    @Before
    public void openFirstStory() throws Exception {
        stories = Screens.launch();
        Screens.sounds().clearPlayed();
        toChapters = Screens.tap(stories, 0);
        chapters = Screens.start(toChapters);
    }

    @Test
    public void tappingAStoryListsItsChaptersAllClosed() throws Exception {
        // The first row carries story id 1; the fallback 0 would show that the extra was missing.
        assertEquals(1, toChapters.getIntExtra("STORY_ID", 0));
        assertTrue(Screens.sounds().wasResourcePlayed(R.raw.btn));
        assertEquals("Khadijah bint Khuwaylid", chapters.getSupportActionBar().getTitle());
        assertEquals(4, Screens.list(chapters).getCount());
        assertEquals("The trusted agent", Screens.text(Screens.row(chapters, 1), R.id.content));
        // No bookmark exists yet, so every chapter row shows the closed icon.
        for (int i = 0; i < 4; i++)
            assertEquals(R.drawable.closed_chapter, Screens.imageResource(Screens.row(chapters, i), R.id.storyIcon));
    }

    @Test
    public void tappingAChapterOpensItAndPagingShowsTheNextWithASound() throws Exception {
        // Chapter row 1 opens the story with the pager already at item 1, so the row index and the
        // page index match.
        Story story = Screens.start(Screens.tap(chapters, 1));

        assertEquals("Khadijah bint Khuwaylid\nThe first to believe", Screens.text(story, R.id.storyName));
        assertEquals(1, pager(story).getCurrentItem());
        assertEquals("The trusted agent", Screens.text(page(story), R.id.page_heading));
        assertTrue(Screens.text(page(story), R.id.story_text1).startsWith("She hired a young man"));
        // 17 is the font size PrefsActivity falls back to when no setting has been changed.
        assertEquals(17f, ((TextView) page(story).findViewById(R.id.story_text1)).getTextSize(), 0f);

        Screens.sounds().clearPlayed();
        // Passing false skips the scroll animation; idle then runs the posted page change and its
        // sound.
        pager(story).setCurrentItem(2, false);
        Screens.idle();
        assertEquals("Marriage and the first revelation", Screens.text(page(story), R.id.page_heading));
        assertTrue(Screens.sounds().wasResourcePlayed(R.raw.pageflip));
    }

    @Test
    public void bookmarkKeepsThePageAndTheChapterListShowsIt() throws Exception {
        Intent toStory = Screens.tap(chapters, 2);
        Story story = Screens.start(toStory);
        Screens.menu(story, R.id.action_bookmark);

        // Bookmarking from chapter row 2 stores open_page 3 for story 1, one more than the row
        // index, just as row 1 gives 2 in a later test.
        assertEquals(3, Screens.openPage(1));
        assertEquals("This page has been bookmarked.", snackbar(story));
        // Handing back a result makes the chapter list refresh, so only row 2 switches to the open
        // icon.
        Screens.back(story, chapters, toStory);
        assertEquals(R.drawable.open_chapter, Screens.imageResource(Screens.row(chapters, 2), R.id.storyIcon));
        assertEquals(R.drawable.closed_chapter, Screens.imageResource(Screens.row(chapters, 1), R.id.storyIcon));
    }

    @Test
    public void bookmarkOnTheFirstPageIsRefused() throws Exception {
        Story story = Screens.start(Screens.tap(chapters, 0));
        Screens.menu(story, R.id.action_bookmark);

        // Row 0 would give page 1, which is refused, so open_page keeps its starting 0.
        assertEquals(0, Screens.openPage(1));
        assertTrue(snackbar(story).startsWith("This is the first page."));
    }

    @Test
    public void bookmarkOnTheBookmarkedPageAsksAndYesRemovesIt() throws Exception {
        Story story = Screens.start(Screens.tap(chapters, 1));
        Screens.menu(story, R.id.action_bookmark);
        // A second bookmark on the page already saved does not save again but shows a question.
        // The stored value stays 2 until Yes clears it to 0.
        Screens.menu(story, R.id.action_bookmark);

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals(2, Screens.openPage(1));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, Screens.openPage(1));
    }

    @Test
    public void settingsChangeTheFontSizeAndSoundsInTheStory() throws Exception {
        Story story = Screens.start(Screens.tap(chapters, 0));
        Intent toSettings = Screens.menu(story, R.id.action_setting);
        PrefsActivity settings = Screens.start(toSettings);
        ((CheckBox) settings.findViewById(R.id.sounds)).performClick();
        ((SeekBar) settings.findViewById(R.id.font_size)).setProgress(24 - 10);
        // The click turns sounds off from their default of on. Progress 14 means size 24, that is
        // 14 plus 10. Going back hands the story screen its result, so it rereads both settings.
        Screens.back(settings, story, toSettings);

        // The story name is drawn two sizes larger than the story text: a setting of 24 gives 26.
        assertEquals(26f, ((TextView) story.findViewById(R.id.storyName)).getTextSize(), 0f);
        Screens.sounds().clearPlayed();
        pager(story).setCurrentItem(1, false);
        Screens.idle();
        assertEquals(24f, ((TextView) page(story).findViewById(R.id.story_text1)).getTextSize(), 0f);
        // With sounds off, the page change plays no page flip.
        assertFalse(Screens.sounds().wasResourcePlayed(R.raw.pageflip));
    }

    @Test
    public void eachPageClosesItsQueryAndClosingTheScreensClosesTheirDatabases() throws Exception {
        Story story = Screens.start(Screens.tap(chapters, 1));
        // instantiateItem returns the page object for position 1. By then it has read its query
        // and closed both its cursor and its database.
        Object shown = pager(story).getAdapter().instantiateItem(pager(story), 1);
        assertTrue(ReflectionHelpers.<Cursor>getField(shown, "cursor").isClosed());
        assertFalse(ReflectionHelpers.<SQLiteDatabase>getField(shown, "db").isOpen());

        // Screens are closed from the newest back to the launcher, and each must have closed its
        // own db field when destroyed.
        for (Activity screen : new Activity[]{story, chapters, stories}) {
            Screens.close(screen);
            assertFalse(ReflectionHelpers.<SQLiteDatabase>getField(screen, "db").isOpen());
        }
    }

    private static ViewPager pager(Story story) {
        return (ViewPager) story.findViewById(R.id.hadithPager);
    }

    /** The page the pager shows now. */
    private static View page(Story story) {
        ViewPager pager = pager(story);
        // The pager keeps neighbouring pages as children too, so the shown page is the child whose
        // left edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX())
                return child;
        }
        throw new AssertionError("no page shown");
    }

    private static String snackbar(Story story) {
        // The snackbar appears through posted work, so the looper is drained before its text is
        // read inside the coordinator layout.
        Screens.idle();
        return Screens.text(story.findViewById(R.id.coordinator), android.support.design.R.id.snackbar_text);
    }
}
