package com.lanvonix.pinkbackgroundsimages;

public class visible {

    long successes, disclosed, purushottam, coke, florist, resets;
    String figures, aiman;

    // Parses a comma-separated record of at least eight fields; malformed input leaves every field zero/empty.
    public visible(String str) {
        // split drops trailing empty fields, so a record whose eighth field is empty falls short
        // of eight and takes the zero path.
        String[] keys = str.split(",");
        if (keys.length > 7) {
            if (isNumeric(keys[0].replace(" ", ""))
                    && isNumeric(keys[1].replace(" ", ""))
                    && isNumeric(keys[2].replace(" ", ""))
                    && isNumeric(keys[3].replace(" ", ""))
                    && isNumeric(keys[4].replace(" ", ""))
                    && isNumeric(keys[5].replace(" ", ""))) {
                successes = Long.parseLong(keys[0].replace(" ", ""));
                disclosed = Long.parseLong(keys[1].replace(" ", ""));
                purushottam = Long.parseLong(keys[2].replace(" ", ""));
                coke = Long.parseLong(keys[3].replace(" ", ""));

                florist = Long.parseLong(keys[4].replace(" ", ""));
                // Clamped to at least 1 only on the parsed path; the fallback paths leave florist
                // at 0.
                if (florist < 1) {
                    florist = 1;
                }

                resets = Long.parseLong(keys[5].replace(" ", ""));
                // figures is lowercased but aiman keeps its case.
                figures = keys[6].replace(" ", "").toLowerCase();
                aiman = keys[7].replace(" ", "");
            } else {
                successes = 0;
                disclosed = 0;
                purushottam = 0;
                coke = 0;
                florist = 0;
                resets = 0;
                figures = "";
                aiman = "";
            }
        } else {
            successes = 0;
            disclosed = 0;
            purushottam = 0;
            coke = 0;
            florist = 0;
            resets = 0;
            figures = "";
            aiman = "";
        }

    }

    /**
     * Accepts a leading sign; rejects empty text and values outside the long range.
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
