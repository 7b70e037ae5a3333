/*
 * Checks three parts of ad gating: how AdRule turns a comma record into fields, how
 * AdHelper.shouldShow admits calls against a counter kept in prefs, and how the daily show and
 * click counts read only keys stamped with today's date. Counters are planted straight into prefs,
 * so each assertion depends on the exact key layout the helpers read.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdRulesTest extends AppTestBase {
    /**
     * Joins the eight fields in record order, so each parse is checked as one string; a rejected
     * record prints as 0,0,0,0,0,0,, because both strings are empty there.
     */
    static String fields(AdRule rule) {
        return rule.dailyShowLimit + "," + rule.delay + "," + rule.dailyClickLimit + "," + rule.skipFirst + "," + rule.showEveryNTime + "," + rule.maxAdsShown + "," + rule.adType + "," + rule.adName;
    }

    @Test
    public void adRuleParsesFullRecordsOnly() {
        // Spaces anywhere in a field are dropped and the type is lowercased, while the name keeps
        // its capitals.
        assertEquals("3,2000,4,1,2,5,admob,Unit-A", fields(new AdRule(" 3, 2000,4,1,2,5, AdMob ,Unit-A")));
        // An every-N of 0 parses but is raised to 1.
        assertEquals("3,2000,4,1,1,5,admob,x", fields(new AdRule("3,2000,4,1,0,5,AdMob,x")));
        String zero = "0,0,0,0,0,0,,";
        // Seven fields are one short of a full record, so every field stays zero or empty.
        assertEquals(zero, fields(new AdRule("3,2000,4,1,2,5,admob")));
        assertEquals(zero, fields(new AdRule("three,2000,4,1,2,5,admob,x")));
        // A blank field becomes empty once its spaces go, and empty text is not numeric.
        assertEquals(zero, fields(new AdRule("3,2000,4, ,2,5,admob,x")));
        assertEquals(zero, fields(new AdRule("3,2000,4,1,two,5,admob,x")));
        assertEquals(zero, fields(new AdRule("3,2000,4,1,2,five,admob,x")));
    }

    @Test
    public void shouldShowSkipsFirstThenAcceptsEveryNthBelowMaximum() {
        malawi activity = launch();
        List<Integer> accepted = new ArrayList<>();
        // The stored count 4 is below the maximum 5, so calls pass on the pattern alone; the
        // expected 3, 6 and 9 fit skipping two calls and then taking every third.
        prefs().edit().putLong("bulldogrule", 4).commit();
        for (int call = 1; call <= 9; call++) {
            if (AdHelper.shouldShow(activity, "rule", 2L, 3L, 5L)) {
                accepted.add(call);
            }
        }
        assertEquals(List.of(3, 6, 9), accepted);
        // Once the count reaches the maximum, every call is refused, whatever its place in the
        // pattern.
        prefs().edit().putLong("bulldogrule", 5).commit();
        for (int call = 10; call <= 12; call++) {
            assertEquals(false, AdHelper.shouldShow(activity, "rule", 2L, 3L, 5L));
        }
    }

    @Test
    public void dailyCountersReadOnlyToday() throws Exception {
        malawi activity = launch();
        // Keys are counter prefix, date and ad name; the two entries stamped with another day must
        // not count toward today's totals, even though one of them names the same ad.
        prefs().edit().putLong(AdsTest.today("extractor", "rule"), 3).putLong(AdsTest.today("nikon", "rule"), 2)
                .putLong("extractor19990101rule", 9).putLong("nikon19990101other", 9).commit();
        assertEquals(3, AdHelper.showCount(activity, "rule"));
        assertEquals(2, AdHelper.clickCount(activity, "rule"));
        assertEquals(0, AdHelper.showCount(activity, "other"));
        assertEquals(0, AdHelper.clickCount(activity, "other"));
        // a request code that does not parse leaves set-up to the next call, which reads again
        fresh();
        String memorial = prefs().getString("memorial", "");
        prefs().edit().putString("memorial", "none").commit();
        // With a value under that key that is not a number, init throws before it completes.
        assertThrows(NumberFormatException.class, () -> AdHelper.init(activity));
        prefs().edit().putString("memorial", memorial).commit();
        // After the value is restored, a second init succeeds and the counts are still read from
        // the same keys.
        AdHelper.init(activity);
        assertEquals(3, AdHelper.showCount(activity, "rule"));
    }
}
