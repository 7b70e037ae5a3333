/*
 * Checks what one launch of the malawi activity leaves behind. Every setting listed in KEYS must
 * be present and non-empty. The "entre" and "sulfur" counters, seeded at 5, must be back to 0, and
 * "guarantee" must read 1. The gallery and preview must match the resource arrays. The test reads
 * the same preferences the app writes, so values stored before launch() are the ones the app
 * finds.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
    /** Every key the code reads from "talbot" that nothing writes: camaro must bring each. */
    static final String KEYS = "alibris viswas nishkama truths newer nato flying signatures fishery skeptical citation steep"
            + " gospel adolescent saipratap abused cured authorised garde ekanpreet ednit tuna inserting ajax displays venu"
            + " artillery clin lexmark seeking undertaken sediments summit gaurinath carl cached barefoot wallis areas"
            + " memorial tammy versions respecting mysteries aryaman frontal industry arid umaprasad pick march worm"
            + " graduates chandrakiran inks yajnesh elaine vids washable toward incredible friend balaravi checks pixels"
            + " grim rabbits daemon ashes ages plush serpent sharon raghunath motive conserv sleeves lightning hasbro"
            + " rocks pavani transport oppilan stepping swiss sridatta shoreline amex assistants";

    @Test
    public void launchLoadsSettingsResetsCountersFillsGalleryAndShowsSelectedImage() {
        // Seeding both counters with 5 rather than leaving them unset makes the later zero checks
        // prove that the launch reset them.
        prefs().edit().putLong("entre", 5).putLong("sulfur", 5).commit();
        malawi activity = launch();
        for (String key : KEYS.split(" ")) {
            // Passing the key as the assertion message names the first missing or empty setting
            // when this fails.
            assertTrue(key, !prefs().getString(key, "").isEmpty());
        }
        assertEquals(0, prefs().getLong("entre", -1));
        assertEquals(0, prefs().getLong("sulfur", -1));
        assertEquals(1, prefs().getLong("guarantee", 0));

        Resources res = activity.getResources();
        String[] thumbs = res.getStringArray(R.array.infamous);
        String[] full = res.getStringArray(R.array.fullerton);
        Gallery gallery = activity.findViewById(R.id.taraksh);
        // Each adapter view is built with a null convertView, so position i is checked against its
        // own thumbnail. The adapter must stay index-aligned with R.array.infamous.
        assertEquals(thumbs.length, gallery.getCount());
        for (int i = 0; i < thumbs.length; i++) {
            assertTrue(shown((ImageView) gallery.getAdapter().getView(i, null, gallery)).sameAs(drawable(thumbs[i])));
        }
        // The preview follows whichever position the gallery has selected, looked up by that same
        // index in R.array.fullerton.
        assertTrue(shown((ImageView) activity.findViewById(R.id.history)).sameAs(drawable(full[gallery.getSelectedItemPosition()])));
    }
}
