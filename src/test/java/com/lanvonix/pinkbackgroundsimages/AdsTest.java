/*
 * Drives whole ad flows through the launched activity. An ad rule record is written into a cached
 * config and the app is launched again. Each test then follows the counters in prefs, the
 * countdown screen and the log messages that each shown ad leaves. Auto-shown ads are covered for
 * three networks, each with its own timing. A preloaded ad is followed from gallery views through
 * its countdown, a click, its reload and its release on destroy.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Gallery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase {
    /**
     * java.sql.Date prints the day as year-month-day with dashes, so removing them leaves eight
     * digits between the counter prefix and the ad name, the shape of the daily keys the counters
     * are read from.
     */
    static String today(String counter, String name) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + name;
    }

    /** A rule record: shows a day, countdown delay, clicks a day, skip first, every N, max shown, type, ad name. */
    static String rule(String type, String name) {
        // The type comes from prefs under the given key; even when it is empty, that middle field
        // keeps its place, so the record still splits into eight parts.
        return "5,1000,5,0,1,1000," + prefs().getString(type, "") + "," + name;
    }

    /** Caches a config carrying the given rules, and launches again. */
    static malawi launchWith(String prabhat21, String prabhat22) {
        // Starts from the config built from the local copy and a stored value, so only the two
        // rule slots and the two numbers set below differ.
        RemoteConfig config = SettingsTest.config(SettingsTest.local(), prefs().getString("tuna", ""));
        config.prabhat21 = prabhat21;
        config.prabhat22 = prabhat22;
        config.routines = 2;
        config.theorem = 1000;
        SettingsTest.cache(SettingsTest.local(), config);
        // Launching again makes the app read the cached config that carries these rules.
        return launch();
    }

    static List<String> shownAds() {
        List<String> shown = new ArrayList<>();
        // Keeps the logged messages in order, one per ad shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) {
            shown.add(item.msg);
        }
        return shown;
    }

    static Object listenerOf(Object ad) throws Exception {
        // Reads the ad's private listener field by reflection; an ad class without that field
        // throws NoSuchFieldException.
        Field field = ad.getClass().getDeclaredField("listener");
        field.setAccessible(true);
        return field.get(ad);
    }

    @Test
    public void googleAutoShowCountsThenShowsAfterCountdown() {
        launch();
        launchWith(rule("graduates", "google-auto"), null);
        String name = prefs().getString("signatures", "");
        // The show is counted for today before the countdown screen starts, and nothing has been
        // shown yet.
        assertEquals(1, prefs().getLong(today("extractor", name), 0));
        assertTrue(shownAds().isEmpty());
        assertEquals(prefs().getString("arid", ""), shadowOf(launched.get()).peekNextStartedActivityForResult().intent.getStringExtra("menu"));

        command screen = countdown(launched);
        // The interstitial is shown only after the countdown finishes and returns OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(List.of("Google interstitial shown: google-auto"), shownAds());
        assertEquals(prefs().getString("authorised", ""), prefs().getString("dolphin", ""));
    }

    @Test
    public void facebookAutoShowShowsOnLoad() {
        launch();
        launchWith(rule("worm", "facebook-auto"), null);
        // No countdown runs; loading alone shows the ad.
        assertEquals(List.of("Facebook interstitial shown: facebook-auto"), shownAds());
    }

    @Test
    public void unityAutoShowShowsPlacementWhenReady() {
        launch();
        launchWith(rule("chandrakiran", "game#unity-auto"), null);
        assertEquals(List.of("Unity placement shown: unity-auto"), shownAds());
        // A Unity show also adds one to today's click counter for the named ad.
        assertEquals(1, prefs().getLong(today("nikon", prefs().getString("signatures", "")), 0));
    }

    @Test
    public void preloadedAdShowsAfterGalleryViewsAndReloadsOnResume() throws Exception {
        launch();
        malawi activity = launchWith(null, rule("graduates", "google-preloaded"));
        // The preloaded ad sits in a static AdHelper field and is already loaded before any
        // gallery view.
        com.google.android.gms.ads.InterstitialAd preloaded = AdHelper.omitted;
        assertTrue(preloaded.isLoaded());

        Gallery gallery = activity.findViewById(R.id.taraksh);
        activity.target = 0;
        // Seven views start nothing; taking the index modulo the item count keeps positions valid.
        // The eighth view below starts the countdown and counts one show.
        for (int i = 0; i < 2 + 5; i++) {
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        gallery.getAdapter().getView(0, null, gallery);
        String name = prefs().getString("fishery", "");
        assertEquals(1, prefs().getLong(today("extractor", name), 0));

        countdown(launched);
        assertEquals(List.of("Google interstitial shown: google-preloaded"), shownAds());

        ((com.google.android.gms.ads.AdListener) listenerOf(preloaded)).onAdLeftApplication();
        // Leaving the app through the ad counts a click both for this ad and for a second name
        // read from prefs.
        assertEquals(1, prefs().getLong(today("nikon", name), 0));
        assertEquals(1, prefs().getLong(today("nikon", prefs().getString("inks", "")), 0));

        // A fresh ad replaces the used one and is loaded again.
        assertNotSame(preloaded, AdHelper.omitted);
        assertTrue(AdHelper.omitted.isLoaded());

        // Destroying the activity clears the static reference.
        launched.pause().stop().destroy();
        assertNull(AdHelper.omitted);
    }
}
