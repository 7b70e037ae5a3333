/*
 * Drives the screens reached from the malawi activity: the breakfasts screen started by clicking
 * R.id.outfitters, the cooling list of apps and the command countdown. Tests launch first so the
 * settings exist in preferences. They then take expected texts, links and flags from those
 * preferences instead of fixed literals. Started intents are taken one at a time with next. The
 * "dolphin" preference and AdHelper.preceding are set directly to steer how a result screen reacts
 * when it resumes.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTestBase {
    /**
     * The cast makes this fail with ClassCastException if the id names a view that is not a
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The result screen as the app opens it, after setting a wallpaper. */
    static ActivityController<breakfasts> result() {
        malawi activity = launch();
        activity.findViewById(R.id.outfitters).performClick();
        // The result screen is built from the intent the click actually started, so it receives
        // the same extras the app passes.
        ActivityController<breakfasts> controller = Robolectric.buildActivity(breakfasts.class, shadowOf(activity).getNextStartedActivity()).setup();
        // settle() runs after setup so that work posted during creation has run before callers
        // click anything.
        settle();
        return controller;
    }

    static Intent next(Activity activity) {
        // Robolectric removes each started intent as it is returned, so a second call after a
        // single start gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void resultScreenShowsTextsAndRatePromptThenOpensStorePage() {
        breakfasts screen = result().get();
        // Each visible text on the result screen is compared with its own preference key, so
        // swapping two ids or two keys fails here.
        assertEquals(prefs().getString("rabbits", ""), text(screen, R.id.tomatoes));
        assertEquals(prefs().getString("daemon", ""), text(screen, R.id.exports));
        assertEquals(prefs().getString("ashes", ""), text(screen, R.id.accepted));
        assertEquals(prefs().getString("plush", ""), text(screen, R.id.stimuli));
        assertEquals(prefs().getString("umaprasad", ""), text(screen, R.id.rocky));
        // R.id.niket is visible while "namasyu" is 0; the rated-state test below expects it GONE
        // once that value is 1.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.niket).getVisibility());

        screen.findViewById(R.id.tomatoes).performClick();
        // With no store app resolvable, the click opens the "balaravi" prefix plus the package
        // name as a view link. It also sets "namasyu" to 1.
        assertEquals(Uri.parse(prefs().getString("balaravi", "") + screen.getPackageName()), next(screen).getData());
        assertEquals(1, prefs().getLong("namasyu", 0));
    }

    @Test
    public void firstButtonOpensTheStoreAppWhenInstalled() {
        launch();
        String store = prefs().getString("incredible", "");
        // The ResolveInfo is registered for exactly this view intent, with the "incredible" value
        // as its package, so the store app becomes resolvable. The click must then target that
        // component explicitly while keeping the same data URI.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs().getString("friend", "") + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "StoreActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = store;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, info);

        breakfasts screen = result().get();
        screen.findViewById(R.id.tomatoes).performClick();
        Intent opened = next(screen);
        assertEquals(new ComponentName(store, "StoreActivity"), opened.getComponent());
        assertEquals(view.getData(), opened.getData());
        assertEquals(1, prefs().getLong("namasyu", 0));
    }

    @Test
    public void onceRatedFirstButtonFollowsTheRateValue() {
        launch();
        // Writing namasyu as 1 after launch but before result() makes the screen open already in
        // the rated state, with the "ages" text and no niket.
        prefs().edit().putLong("namasyu", 1).commit();
        breakfasts screen = result().get();
        assertEquals(prefs().getString("ages", ""), text(screen, R.id.accepted));
        assertEquals(View.GONE, screen.findViewById(R.id.niket).getVisibility());
        screen.findViewById(R.id.tomatoes).performClick();
        assertEquals(cooling.class.getName(), next(screen).getComponent().getClassName());

        // The config is recached at the local version with rate taken from "toward", so the next
        // screen follows that rate instead of opening cooling. The expected link is "checks" plus
        // "industry", with flags parsed from "nishkama", and "dolphin" ends holding the
        // "ekanpreet" value.
        RemoteConfig config = SettingsTest.config(SettingsTest.local(), prefs().getString("tuna", ""));
        config.rate = prefs().getString("toward", "");
        SettingsTest.cache(SettingsTest.local(), config);
        screen = result().get();
        screen.findViewById(R.id.tomatoes).performClick();
        Intent link = next(screen);
        assertEquals(Uri.parse(prefs().getString("checks", "") + prefs().getString("industry", "")), link.getData());
        assertEquals(Integer.parseInt(prefs().getString("nishkama", "")), link.getFlags());
        assertEquals(prefs().getString("ekanpreet", ""), prefs().getString("dolphin", ""));
    }

    @Test
    public void secondButtonShowsPreloadedAdOrCloses() {
        breakfasts screen = result().get();
        // Without an ad rule, the second button finishes the screen at once.
        screen.findViewById(R.id.exports).performClick();
        assertTrue(screen.isFinishing());

        RemoteConfig config = SettingsTest.config(SettingsTest.local(), prefs().getString("tuna", ""));
        // Once prabhat32 carries the rule built from "graduates" and "result-preloaded", the click
        // keeps the screen open. countdown then drives the timed step, after which exactly one
        // Google interstitial for that placement has been shown.
        config.prabhat32 = AdsTest.rule("graduates", "result-preloaded");
        SettingsTest.cache(SettingsTest.local(), config);
        ActivityController<breakfasts> controller = result();
        controller.get().findViewById(R.id.exports).performClick();
        assertFalse(controller.get().isFinishing());
        countdown(controller);
        assertEquals(List.of("Google interstitial shown: result-preloaded"), AdsTest.shownAds());
    }

    @Test
    public void closeButtonCloses() {
        breakfasts screen = result().get();
        screen.findViewById(R.id.candid).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningStaysOnlyFromExpectedScreens() {
        // With "dolphin" set to the "garde" or "skeptical" value, a pause and resume keeps the
        // screen open. "authorised" keeps it open only with AdHelper.preceding set to the
        // "citation" value, and "gospel" makes it finish.
        String[] stays = {"garde", "skeptical"};
        for (String tag : stays) {
            ActivityController<breakfasts> controller = result();
            // "dolphin" is written after result() has built the screen but before the pause, so
            // only the resume sees the new value.
            prefs().edit().putString("dolphin", prefs().getString(tag, "")).commit();
            controller.pause().resume();
            assertFalse(tag, controller.get().isFinishing());
        }
        ActivityController<breakfasts> controller = result();
        AdHelper.preceding = prefs().getString("citation", "");
        prefs().edit().putString("dolphin", prefs().getString("authorised", "")).commit();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        controller = result();
        prefs().edit().putString("dolphin", prefs().getString("gospel", "")).commit();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void moreAppsScreenShowsAppsOpensStorePagesAndShares() {
        launch();
        // cooling is built without a starting intent; everything it shows comes from preferences
        // written by launch().
        ActivityController<cooling> controller = Robolectric.buildActivity(cooling.class).setup();
        cooling screen = controller.get();
        assertEquals(prefs().getString("serpent", ""), text(screen, R.id.fully));
        // The five arrays are index-aligned. For slot i, names[i] shows nameKeys[i], labels[i]
        // shows the shared "raghunath" text, and clicking icons[i] opens the "balaravi" prefix
        // plus the apps[i] value. The loop walks all eight slots, so a new slot needs an entry in
        // every array.
        int[] names = {R.id.probation, R.id.absorbing, R.id.aggregator, R.id.moody, R.id.permitting, R.id.conrad, R.id.creative, R.id.ruins};
        String[] nameKeys = {"sharon", "motive", "conserv", "sleeves", "lightning", "hasbro", "rocks", "pavani"};
        int[] labels = {R.id.engaged, R.id.refund, R.id.wiley, R.id.amazon, R.id.empty, R.id.effective, R.id.marlboro, R.id.neutral};
        int[] icons = {R.id.vedmohan, R.id.wards, R.id.clients, R.id.touch, R.id.straight, R.id.separating, R.id.reload, R.id.renal};
        String[] apps = {"transport", "oppilan", "stepping", "swiss", "sridatta", "shoreline", "amex", "assistants"};
        for (int i = 0; i < 8; i++) {
            assertEquals(prefs().getString(nameKeys[i], ""), text(screen, names[i]));
            assertEquals(prefs().getString("raghunath", ""), text(screen, labels[i]));
            screen.findViewById(icons[i]).performClick();
            assertEquals(Uri.parse(prefs().getString("balaravi", "") + prefs().getString(apps[i], "")), next(screen).getData());
        }

        // The share item is clicked through the options menu. The send intent must carry the
        // "grim" type and the store link for this package as its text.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(prefs().getString("grim", ""), share.getType());
        assertEquals(prefs().getString("balaravi", "") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // A detached inflation of R.layout.townsend, made with this screen as its context, still
        // finishes the screen when R.id.beyond is clicked. A second cooling then checks the same
        // button inside its own layout.
        LayoutInflater.from(screen).inflate(R.layout.townsend, null).findViewById(R.id.beyond).performClick();
        assertTrue(screen.isFinishing());
        cooling other = Robolectric.buildActivity(cooling.class).setup().get();
        ((Button) other.findViewById(R.id.beyond)).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void countdownShowsTextAndReturnsOkAfterDelayOrStaysWithoutExtras() {
        launch();
        // The 500 passed as "amarillo" pairs with the 500 ms idle below. Before the idle the
        // screen is open; after it the screen has finished with RESULT_OK and an extra named by
        // the "vids" value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), command.class).putExtra("amarillo", 500L).putExtra("menu", prefs().getString("arid", ""));
        command screen = Robolectric.buildActivity(command.class, intent).setup().get();
        // The text view is reached by position, as the first child of the content root's first
        // child, so changing that layout's nesting breaks this lookup.
        View shown = ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(prefs().getString("arid", ""), ((TextView) shown).getText().toString());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(prefs().getString("vids", "")));

        // Without extras the text is empty, and even 60 seconds of idle time neither finish the
        // screen nor set a result intent.
        command empty = Robolectric.buildActivity(command.class).setup().get();
        shown = ((ViewGroup) ((ViewGroup) empty.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("", ((TextView) shown).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(empty.isFinishing());
        assertNull(shadowOf(empty).getResultIntent());
    }
}
