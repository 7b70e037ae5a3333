/*
 * Checks how launch reconciles three copies of a RemoteConfig: the database record, the JSON
 * cached under "hanger" with its version in "indonesia", and the local version parsed from
 * "wallis". Helpers build configs, write and read back the record, and seed the cache. After each
 * launch the tests assert the "bottom" and "sahay" flags. Cases cover first launch, equal and
 * differing versions, record version 999 and no active network.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTestBase {
    static DatabaseReference record() {
        // The record path is the "abused" and "cured" values joined as they are, with no separator
        // added.
        return FirebaseDatabase.getInstance().getReference(prefs().getString("abused", "") + prefs().getString("cured", ""));
    }

    static long local() {
        return Long.parseLong(prefs().getString("wallis", ""));
    }

    /**
     * Only involves and beloved vary per test; relate and rate always come from "aryaman" and
     * "frontal".
     */
    static RemoteConfig config(long involves, String beloved) {
        RemoteConfig config = new RemoteConfig();
        config.involves = involves;
        config.beloved = beloved;
        config.relate = prefs().getString("aryaman", "");
        config.rate = prefs().getString("frontal", "");
        return config;
    }

    static void remote(long half, RemoteConfig packing) {
        ConfigRecord stored = new ConfigRecord();
        stored.half = half;
        stored.packing = packing;
        // setValue replaces the whole node, so a later stored() sees only this record.
        record().setValue(stored);
    }

    static void cache(long version, RemoteConfig packing) {
        // commit writes synchronously, so the cache and its version are in place before the next
        // launch() reads them.
        prefs().edit().putString("hanger", new Gson().toJson(packing)).putLong("indonesia", version).commit();
    }

    static ConfigRecord stored() {
        // The one-element array lets the anonymous listener hand back its value. The callback is
        // posted to the main looper, so read[0] stays null until settle() runs it.
        final ConfigRecord[] read = new ConfigRecord[1];
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(ConfigRecord.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        settle();
        return read[0];
    }

    @Test
    public void firstLaunchWritesDefaultRecordAndAppliesCache() {
        launch();
        ConfigRecord written = stored();
        assertEquals(local(), written.half);
        assertEquals(Long.parseLong(prefs().getString("tammy", "")), written.packing.involves);
        assertEquals(Long.parseLong(prefs().getString("versions", "")), written.packing.routines);
        assertEquals(prefs().getString("aryaman", ""), written.packing.relate);
        assertEquals(prefs().getString("frontal", ""), written.packing.rate);
        assertEquals(prefs().getString("tuna", ""), written.packing.beloved);
        // The cache must equal the Gson form of the config that was written, field for field.
        assertEquals(new Gson().toJson(written.packing), prefs().getString("hanger", ""));
        assertEquals(local(), prefs().getLong("indonesia", 0));

        // After the record is cleared and a cache is seeded at the local version, launch rewrites
        // the record at the local version and applies the cache: "bottom" ends true and "sahay"
        // false.
        record().setValue(null);
        cache(local(), config(0, prefs().getString("ednit", "")));
        launch();
        assertEquals(local(), stored().half);
        assertTrue(prefs().getBoolean("bottom", false));
        assertFalse(prefs().getBoolean("sahay", true));
    }

    @Test
    public void sameVersionKeepsCache() {
        launch();
        RemoteConfig cached = config(local(), prefs().getString("ednit", ""));
        cache(local(), cached);
        // With equal versions, the record's different config is ignored and the cached JSON is
        // left exactly as it was.
        remote(local(), config(0, prefs().getString("tuna", "")));
        launch();
        assertEquals(new Gson().toJson(cached), prefs().getString("hanger", ""));
        assertTrue(prefs().getBoolean("bottom", false));
        assertTrue(prefs().getBoolean("sahay", false));
    }

    @Test
    public void otherVersionReloadsAndApplies() {
        launch();
        cache(local(), config(local(), prefs().getString("tuna", "")));
        RemoteConfig fresh = config(0, prefs().getString("ednit", ""));
        // Record version local() + 1 differs from the cache, so its config replaces the cache,
        // "indonesia" becomes local() + 1, and the new config is applied.
        remote(local() + 1, fresh);
        launch();
        assertEquals(new Gson().toJson(fresh), prefs().getString("hanger", ""));
        assertEquals(local() + 1, prefs().getLong("indonesia", 0));
        assertTrue(prefs().getBoolean("bottom", false));
        assertFalse(prefs().getBoolean("sahay", true));
    }

    @Test
    public void version999KeepsOnlyACurrentCache() {
        launch();
        RemoteConfig cached = config(local(), prefs().getString("tuna", ""));
        cache(local(), cached);
        // With the record at 999, a cache at the local version is kept but not applied, so
        // "bottom" is false. Once the cache is at version 1 instead, launch loads version 999 into
        // it and applies it.
        remote(999, config(0, prefs().getString("ednit", "")));
        launch();
        assertEquals(new Gson().toJson(cached), prefs().getString("hanger", ""));
        assertFalse(prefs().getBoolean("bottom", true));

        cache(1, cached);
        launch();
        assertEquals(999, prefs().getLong("indonesia", 0));
        assertTrue(prefs().getBoolean("bottom", false));
    }

    @Test
    public void offlineAppliesOnlyACurrentCache() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a cache at version 1 is not applied ("bottom" false, "sahay"
        // stays true), while a cache at the local version is applied.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cache(1, config(0, prefs().getString("ednit", "")));
        launch();
        assertFalse(prefs().getBoolean("bottom", true));
        assertTrue(prefs().getBoolean("sahay", false));

        cache(local(), config(0, prefs().getString("ednit", "")));
        launch();
        assertTrue(prefs().getBoolean("bottom", false));
        assertFalse(prefs().getBoolean("sahay", true));
    }
}
