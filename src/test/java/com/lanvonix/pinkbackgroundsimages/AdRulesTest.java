package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdRulesTest extends AppTestBase {
    static String fields(visible rule) {
        return rule.successes + "," + rule.disclosed + "," + rule.purushottam + "," + rule.coke + "," + rule.florist + "," + rule.resets + "," + rule.figures + "," + rule.aiman;
    }

    @Test
    public void visibleParsesFullRecordsOnly() {
        assertEquals("3,2000,4,1,2,5,admob,Unit-A", fields(new visible(" 3, 2000,4,1,2,5, AdMob ,Unit-A")));
        assertEquals("3,2000,4,1,1,5,admob,x", fields(new visible("3,2000,4,1,0,5,AdMob,x")));
        String zero = "0,0,0,0,0,0,,";
        assertEquals(zero, fields(new visible("3,2000,4,1,2,5,admob")));
        assertEquals(zero, fields(new visible("three,2000,4,1,2,5,admob,x")));
        assertEquals(zero, fields(new visible("3,2000,4, ,2,5,admob,x")));
        assertEquals(zero, fields(new visible("3,2000,4,1,two,5,admob,x")));
        assertEquals(zero, fields(new visible("3,2000,4,1,2,five,admob,x")));
    }

    @Test
    public void midwaySkipsFirstThenAcceptsEveryNthBelowMaximum() {
        malawi activity = launch();
        List<Integer> accepted = new ArrayList<>();
        prefs().edit().putLong("bulldogrule", 4).commit();
        for (int call = 1; call <= 9; call++) {
            if (shailendra.midway(activity, "rule", 2L, 3L, 5L)) {
                accepted.add(call);
            }
        }
        assertEquals(List.of(3, 6, 9), accepted);
        prefs().edit().putLong("bulldogrule", 5).commit();
        for (int call = 10; call <= 12; call++) {
            assertEquals(false, shailendra.midway(activity, "rule", 2L, 3L, 5L));
        }
    }

    @Test
    public void dailyCountersReadOnlyToday() throws Exception {
        malawi activity = launch();
        prefs().edit().putLong(AdsTest.today("extractor", "rule"), 3).putLong(AdsTest.today("nikon", "rule"), 2)
                .putLong("extractor19990101rule", 9).putLong("nikon19990101other", 9).commit();
        assertEquals(3, shailendra.genesis(activity, "rule"));
        assertEquals(2, shailendra.autocad(activity, "rule"));
        assertEquals(0, shailendra.genesis(activity, "other"));
        assertEquals(0, shailendra.autocad(activity, "other"));
        // a request code that does not parse leaves set-up to the next call, which reads again
        fresh();
        String memorial = prefs().getString("memorial", "");
        prefs().edit().putString("memorial", "none").commit();
        assertThrows(NumberFormatException.class, () -> shailendra.mines(activity));
        prefs().edit().putString("memorial", memorial).commit();
        shailendra.mines(activity);
        assertEquals(3, shailendra.genesis(activity, "rule"));
    }
}
