/*
 * Turns one comma-separated ad rule record into six long counters and two names. The constructor
 * does all the work. It checks that there are at least eight fields and that the first six parse
 * as longs once spaces are removed, using isNumeric for that check.
 */
package com.lanvonix.pinkbackgroundsimages;

public class AdRule {

    long dailyShowLimit, delay, dailyClickLimit, skipFirst, showEveryNTime, maxAdsShown;
    String adType, adName;

    // Parses a comma-separated record of at least eight fields; malformed input leaves every field zero/empty.
    public AdRule(String str) {
        // String.split drops trailing empty strings, so "1,2,3,4,5,6,a," yields only seven keys
        // and takes the fallback path. Fields after the eighth are ignored.
        String[] keys = str.split(",");
        if (keys.length > 7) {
            // Only plain spaces are stripped, so " 10" parses as 10. Any other whitespace inside a
            // field makes the check fail.
            if (isNumeric(keys[0].replace(" ", ""))
                    && isNumeric(keys[1].replace(" ", ""))
                    && isNumeric(keys[2].replace(" ", ""))
                    && isNumeric(keys[3].replace(" ", ""))
                    && isNumeric(keys[4].replace(" ", ""))
                    && isNumeric(keys[5].replace(" ", ""))) {
                dailyShowLimit = Long.parseLong(keys[0].replace(" ", ""));
                delay = Long.parseLong(keys[1].replace(" ", ""));
                dailyClickLimit = Long.parseLong(keys[2].replace(" ", ""));
                skipFirst = Long.parseLong(keys[3].replace(" ", ""));

                showEveryNTime = Long.parseLong(keys[4].replace(" ", ""));
                // Clamped to at least 1 only on the parsed path; the fallback paths leave showEveryNTime
                // at 0.
                if (showEveryNTime < 1) {
                    showEveryNTime = 1;
                }

                maxAdsShown = Long.parseLong(keys[5].replace(" ", ""));
                // adType is lowercased but adName keeps its case.
                adType = keys[6].replace(" ", "").toLowerCase();
                adName = keys[7].replace(" ", "");
            } else {
                dailyShowLimit = 0;
                delay = 0;
                dailyClickLimit = 0;
                skipFirst = 0;
                showEveryNTime = 0;
                maxAdsShown = 0;
                adType = "";
                adName = "";
            }
        } else {
            dailyShowLimit = 0;
            delay = 0;
            dailyClickLimit = 0;
            skipFirst = 0;
            showEveryNTime = 0;
            maxAdsShown = 0;
            adType = "";
            adName = "";
        }

    }

    /**
     * Returns true for any string Long.parseLong accepts, including signed values such as "-3".
     * Values outside the long range return false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

}
