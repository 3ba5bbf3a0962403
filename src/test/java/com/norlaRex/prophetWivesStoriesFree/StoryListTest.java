/*
 * Checks the launcher's story list under Robolectric: its three rows in order, the rate and
 * more-apps menu items with the intents they send, and the ad path chosen by the premium flag.
 * Purchases are set in PlayStore's static set before a launch. Ad activity is observed through log
 * entries under the tags ads and AdStandIn, read back with ShadowLog.
 */
package com.norlaRex.prophetWivesStoriesFree;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import store.PlayStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The story list as the app starts it: its rows, its menu (rate, more apps) and its ads unless premium.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryListTest {

    @After
    public void unpaid() {
        // PlayStore keeps purchases in a static set that outlives a single test. Without this
        // reset, a paid test would leave later launches premium.
        PlayStore.setPurchased(BillingActivity.PREMIUM_SKU, false);
    }

    @Test
    public void startShowsOneRowPerStoryInItsOrder() throws Exception {
        StoryList screen = Screens.launch();

        assertEquals(3, Screens.list(screen).getCount());
        // Each row shows a story's name and its subtitle, joined by a newline.
        assertEquals("Khadijah bint Khuwaylid\nThe first to believe", Screens.text(Screens.row(screen, 0), R.id.content));
        assertEquals("Aishah bint Abi Bakr\nThe teacher of the believers", Screens.text(Screens.row(screen, 1), R.id.content));
        assertEquals("Hafsah bint Umar\nThe keeper of the written pages", Screens.text(Screens.row(screen, 2), R.id.content));
    }

    @Test
    public void ratingOpensThisAppsMarketPage() throws Exception {
        Intent rating = Screens.menu(Screens.launch(), R.id.action_rating);

        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        // The market link is built from this app's package name.
        assertEquals("market://details?id=com.norlaRex.prophetWivesStoriesFree", rating.getDataString());
    }

    @Test
    public void moreAppsListsTheAppsAndATapOpensThatAppsMarketPage() throws Exception {
        ListOfApp apps = Screens.start(Screens.menu(Screens.launch(), R.id.action_more_apps));

        assertEquals(18, Screens.list(apps).getCount());
        // An empty title or a zero drawable id would mean a row lost its mapping. The icon id
        // comes from the decimal text that AppListAdapter parses.
        for (int i = 0; i < 18; i++) {
            View row = Screens.row(apps, i);
            assertNotEquals("", Screens.text(row, R.id.title));
            assertNotEquals(0, Screens.imageResource(row, R.id.icon));
        }
        assertEquals("Sahih Muslim", Screens.text(Screens.row(apps, 2), R.id.title));
        assertEquals(R.drawable.muslim_icon, Screens.imageResource(Screens.row(apps, 2), R.id.icon));
        // Tapping row 2 opens the market page of the app shown in that row.
        Intent market = Screens.tap(apps, 2);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.norlarex.sahihmuslim", market.getDataString());
    }

    @Test
    public void unpaidIsRecordedAndTheBannerAndInterstitialAreRequested() throws Exception {
        StoryList screen = Screens.launch();

        // Nothing was bought, so false is stored under the premium key.
        assertFalse(premium());
        // The ads tag shows that the banner's failed load was reported, the interstitial was
        // requested, and the banner view is left hidden.
        assertTrue(logs("ads").contains("onadfailer"));
        assertTrue(logs("AdStandIn").contains("interstitial requested"));
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void paidIsRecordedAndNoAdIsRequested() throws Exception {
        // The purchase must be set before launch, because the premium answer is read while the app
        // starts.
        PlayStore.setPurchased(BillingActivity.PREMIUM_SKU, true);
        Screens.launch();

        assertTrue(premium());
        // When premium, neither tag may log anything.
        assertEquals(0, logs("ads").size() + logs("AdStandIn").size());
    }

    private static boolean premium() {
        // Falls back to false when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(RuntimeEnvironment.getApplication().getString(R.string.preimium_indicator), false);
    }

    private static List<String> logs(String tag) {
        // Collects the message of each entry under the tag, in the order logged.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }
}
