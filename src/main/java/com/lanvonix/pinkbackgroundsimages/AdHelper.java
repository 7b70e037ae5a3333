package com.lanvonix.pinkbackgroundsimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper: a single ad type at a time, set by setAdType and matched against type keys read
 * from the "talbot" preferences by init. All state is static, so every activity shares it, and
 * the last load or show call wins.
 */
public class AdHelper {
    // pref related fields
    private static SharedPreferences prefs;
    private static String dateDash;
    private static String emptyString;
    private static String errorSuffix;
    // stored pref strings
    private static String memorialDefault;
    private static String fbTypeKey;
    private static String gmsTypeKey;
    private static String unityTypeKey;
    /**
     * Parsed once in init; onActivityResult only shows an ad when the returning request code equals this
     * value.
     */
    private static int requestCode;
    private static String adType;
    /**
     * Raised by every loadAndShow or preload call and reset only by the first init call; isPreloaded treats
     * 0 as nothing loaded yet.
     */
    private static int loadCount;
    public static String preceding;
    public static String ucla;
    public static String microbial;
    public static String textiles;

    // state fields
    private static Context appContext;
    private static Activity launchActivity;

    private static Activity currentActivity; // activity that last loaded an ad
    private static Context activityContext;
    /**
     * Set by the last countAndShow or showPreloaded call; showAd reads it to pick the auto-show ad or the
     * preloaded ad.
     */
    private static boolean fromLoadCallback; // true when the ad is shown directly from the load callback

    /**
     * Google ad preloaded by preload and checked by isPreloaded; gmsAutoShowInterstitial below belongs
     * to loadAndShow.
     */
    public static com.google.android.gms.ads.InterstitialAd omitted;
    private static com.google.android.gms.ads.InterstitialAd gmsAutoShowInterstitial;

    private static AdRequest adRequest;
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static com.facebook.ads.InterstitialAd fbAutoShowInterstitial;

    /**
     * Unity game and placement ids split from the loadAndShow ad name; antilles and cord hold the same
     * pair for preload.
     */
    public static String zodiac = "";
    public static String occurs = "";
    public static String antilles = "";
    public static String cord = "";


    /**
     * Lowercased here, so the type keys stored in preferences must be lowercase to ever match. A
     * null argument throws, and every later adType.equals call then throws too.
     */
    public static void setAdType(String adType) {
        AdHelper.adType = adType.toLowerCase();
    }


    /**
     * Must run before anything that builds a date key: until then dateDash is null, and
     * String.replace with a null target throws. Calls read preferences until one completes,
     * because dateDash, set last, stays non-null afterwards.
     */
    public static void init(Activity activity) {
        if (dateDash == null) {
            prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);

            loadCount = 0;

            emptyString = "";

            errorSuffix = prefs.getString("inserting", emptyString);
            memorialDefault = prefs.getString("alibris", emptyString);
            // type key for FB is 'worm'
            fbTypeKey = prefs.getString("worm", emptyString);
            // type key for Google is 'graduates'
            gmsTypeKey = prefs.getString("graduates", emptyString);
            // type key for Unity is 'chandrakiran'
            unityTypeKey = prefs.getString("chandrakiran", emptyString);
            // Falls back to the "alibris" value when "memorial" is absent. A non-numeric value
            // throws NumberFormatException before dateDash is assigned, so the next call reads again.
            requestCode = Integer.parseInt(prefs.getString("memorial", memorialDefault));

            dateDash = "-";
        }
    }

    /**
     * Reads today's "extractor" counter for adName, which showPreloaded and countAndShow raise on each show.
     * The key is "extractor", then the local date as yyyyMMdd, then adName, so the count starts
     * again at 0 each local day.
     */
    public static long showCount(Activity activity, String adName) {
        // loads and returns extractor count as long, 0 if couldn't find pref
        long returning;
        String date = new java.sql.Date(System.currentTimeMillis()).toString();
        String dateString = date.replace(dateDash, emptyString);
        String prefKey = "extractor" + dateString;
        prefKey += adName;
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        returning = prefs.getLong(prefKey, 0);
        return returning;
    }

    /**
     * Reads today's "nikon" counter for adName, which the click, leave-application and Unity
     * finish callbacks raise. It uses the same daily key layout as showCount.
     */
    public static long clickCount(Activity activity, String adName) {
        // loads and returns nikon count as long, 0 if couldn't find pref
        long returning;
        String date = new java.sql.Date(System.currentTimeMillis()).toString();
        String dateString = date.replace(dateDash, emptyString);
        String prefKey = "nikon" + dateString;
        prefKey += adName;
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        returning = prefs.getLong(prefKey, 0);
        return returning;
    }

    /**
     * Decides whether this call should show an ad. The "scouts" counter is not per day. It is
     * raised and saved before the check, so calls that return false are counted too. A null
     * argument throws on unboxing, and showEveryNTime 0 throws ArithmeticException.
     */
    public static Boolean shouldShow(Activity activity, String adName, Long skipFirst, Long showEveryNTime, Long maxAdsShown) {
        boolean returning = false;
        Long scouts;
        long bulldogs;
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        String scoutPrefKey = "scouts" + adName;
        SharedPreferences.Editor editor = prefs.edit();
        scouts = prefs.getLong(scoutPrefKey, 0);
        // increase the scoutCount to include this call
        scouts++;
        editor.putLong(scoutPrefKey, scouts);
        editor.apply();
        // reload prefs so we are including these changes
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        String bulldogKey = "bulldog" + adName;
        bulldogs = prefs.getLong(bulldogKey, 0);
        // With skipFirst 2 and showEveryNTime 3, scouts values 3, 6 and 9 give dodo 0, 3 and 6, so
        // only those calls return true, and only while "bulldog" is below maxAdsShown.
        long dodo = (scouts - skipFirst - 1);
        if ((scouts > skipFirst) && ((dodo % showEveryNTime) == 0) && (bulldogs < maxAdsShown)) {
            returning = true;
        } else {
            returning = false;
        }
        return returning;
    }


    /**
     * Loads an ad that shows itself once loaded. The activity becomes currentActivity, which isPreloaded
     * and countAndShow then use. If adType matches no type key, nothing happens and nothing is shown.
     * Any exception is caught, printed and toasted only when "bottom" is true.
     */
    public static void loadAndShow(String adName, Activity activity, Long skipfirst, String kind) {
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            activityContext = activity;
            final String sort = kind;
            // The callbacks below read ucla when they fire, not the kind passed to this call. A
            // later loadAndShow call with another kind therefore changes the name an earlier ad is
            // counted under.
            ucla = kind;
            microbial = kind;
            loadCount++;

            if (adType.equals(gmsTypeKey)) {
                // load into g play
                gmsAutoShowInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                gmsAutoShowInterstitial.setAdUnitId(adName);
                adRequest = new AdRequest.Builder().build();
                gmsAutoShowInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        if (gmsAutoShowInterstitial != null) { //show using different method
                            // Does not show directly: countAndShow counts the show first and may start
                            // command before showAd shows the ad.
                            countAndShow(currentActivity, skipfirst, sort);
                        }
                    }

                    @Override

                    public void onAdFailedToLoad(int errorloading) {
                        System.out.println(errorloading + errorSuffix);
                        // "bottom" gates every toast in this class and is also passed to
                        // UnityAds.initialize.
                        if (prefs.getBoolean("bottom", false)) {
                            Toast.makeText(activityContext, errorloading + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override

                    public void onAdClosed() {
                    }

                    @Override

                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        Date myDate = new Date(System.currentTimeMillis());
                        String dateName = myDate.toString();
                        dateName = dateName.replace(dateDash, emptyString);
                        String prefKey = "nikon" + dateName + ucla;
                        long nikonCount = prefs.getLong(prefKey, 0);
                        nikonCount++;
                        editor.putLong(prefKey, nikonCount);
                        // Also add general count of outgoing Ads, regardless of their names
                        String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                        long overallCount = prefs.getLong(overallKey, 0);
                        overallCount++;
                        editor.putLong(overallKey, overallCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
                    }
                });

                gmsAutoShowInterstitial.loadAd(adRequest);
            } else if (adType.equals(fbTypeKey)) {

                // fb interstitial
                // Instantiate an InterstitialAd object
                fbAutoShowInterstitial = new com.facebook.ads.InterstitialAd(activity, adName);

                // Set listeners for the Interstitial Ad
                fbAutoShowInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("bottom", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Shows straight from the load callback without countAndShow, so a Facebook
                    // auto-show raises no "extractor" count and never starts command.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad loaded successfully; show Ad
                        if (fbAutoShowInterstitial != null) {
                            fbAutoShowInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        Date myDate = new Date(System.currentTimeMillis());
                        String dateName = myDate.toString();
                        dateName = dateName.replace(dateDash, emptyString);
                        String prefKey = "nikon" + dateName + ucla;
                        long nikonCount = prefs.getLong(prefKey, 0);
                        nikonCount++;
                        editor.putLong(prefKey, nikonCount);
                        String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                        long overallCount = prefs.getLong(overallKey, 0);
                        overallCount++;
                        editor.putLong(overallKey, overallCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                fbAutoShowInterstitial.loadAd();
                return;
            } else if (adType.equals(unityTypeKey)) {
                // load unity video ads, adName is "gameId#placementId"

                String[] splitAdName = adName.split("#");
                // Cleared first so ids from an earlier call never carry over to this one.
                zodiac = emptyString;
                occurs = emptyString;
                if (splitAdName.length == 2) {
                    zodiac = splitAdName[0];
                    occurs = splitAdName[1];

                    // An already ready placement is neither initialized nor shown by this call.
                    if (!UnityAds.isReady(occurs)) {
                        UnityAds.initialize(currentActivity, zodiac, new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {
                                        // Ready fires per placement, so only the requested one is
                                        // shown; like Facebook, this bypasses countAndShow and its show
                                        // count.
                                        if (s.equals(occurs)) {
                                            UnityAds.show(currentActivity, occurs);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                        // finished
                                        if (finishState == UnityAds.FinishState.COMPLETED) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            Date myDate = new Date(System.currentTimeMillis());
                                            String dateName = myDate.toString();
                                            dateName = dateName.replace(dateDash, emptyString);
                                            String prefKey = "nikon" + dateName + ucla;
                                            long nikonCount = prefs.getLong(prefKey, 0);
                                            nikonCount++;
                                            editor.putLong(prefKey, nikonCount);
                                            // Also add general count of outgoing Ads, regardless of their names
                                            String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                                            long overallCount = prefs.getLong(overallKey, 0);
                                            overallCount++;
                                            editor.putLong(overallKey, overallCount);
                                            editor.apply();

                                            prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);

                                        } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                        } else if (finishState == UnityAds.FinishState.ERROR) {
                                            // errors are counted like completed views
                                            SharedPreferences.Editor editor = prefs.edit();
                                            Date myDate = new Date(System.currentTimeMillis());
                                            String dateName = myDate.toString();
                                            dateName = dateName.replace(dateDash, emptyString);
                                            String prefKey = "nikon" + dateName + ucla;
                                            long nikonCount = prefs.getLong(prefKey, 0);
                                            nikonCount++;
                                            editor.putLong(prefKey, nikonCount);
                                            // Also add general count of outgoing Ads, regardless of their names
                                            String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                                            long overallCount = prefs.getLong(overallKey, 0);
                                            overallCount++;
                                            editor.putLong(overallKey, overallCount);

                                            editor.apply();

                                            prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        System.out.println(s);
                                        if (prefs.getBoolean("bottom", false)) {
                                            Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, prefs.getBoolean("bottom", false)
                        );
                    }

                } else {
                    if (prefs.getBoolean("bottom", false)) {
                        Toast.makeText(activityContext, prefs.getString("yajnesh", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it; showPreloaded shows it later through showAd. Callbacks count
     * under textiles, kept apart from ucla so preloaded and auto-show ads keep their own names.
     * Unlike loadAndShow, an unknown adType toasts the "yajnesh" text.
     */
    public static void preload(String adName, Activity activity, String kind) {
        // load
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            activityContext = activity;
            textiles = kind;
            microbial = kind;
            loadCount++;
            if (adType.equals(gmsTypeKey)) {

                // load into g play
                omitted = new com.google.android.gms.ads.InterstitialAd(activity);

                omitted.setAdUnitId(adName);
                adRequest = new AdRequest.Builder().build();
                omitted.setAdListener(new AdListener() {
                    @Override

                    public void onAdFailedToLoad(int errorloading) {
                        Log.e("authentic", errorloading + errorSuffix);
                        if (prefs.getBoolean("bottom", false)) {
                            Toast.makeText(activityContext, errorloading + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override

                    public void onAdClosed() {
                    }


                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        Date myDate = new Date(System.currentTimeMillis());
                        String dateName = myDate.toString();
                        dateName = dateName.replace(dateDash, emptyString);
                        String prefKey = "nikon" + dateName + textiles;
                        long nikonCount = prefs.getLong(prefKey, 0);
                        nikonCount++;
                        editor.putLong(prefKey, nikonCount);
                        // Also add general count of outgoing Ads, regardless of their names
                        String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                        long overallCount = prefs.getLong(overallKey, 0);
                        overallCount++;
                        editor.putLong(overallKey, overallCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
                    }

                    @Override

                    public void onAdLoaded() {
                    }
                });

                omitted.loadAd(adRequest);
            } else if (adType.equals(fbTypeKey)) {

                // fb interstitial
                // Instantiate an InterstitialAd object
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adName);

                // Set listeners for the Interstitial Ad
                fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("authentic", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("bottom", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        Date myDate = new Date(System.currentTimeMillis());
                        String dateName = myDate.toString();
                        dateName = dateName.replace(dateDash, emptyString);
                        String prefKey = "nikon" + dateName + textiles;
                        long nikonCount = prefs.getLong(prefKey, 0);
                        nikonCount++;
                        editor.putLong(prefKey, nikonCount);
                        // Also add general count of outgoing Ads, regardless of their names
                        String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                        long overallCount = prefs.getLong(overallKey, 0);
                        overallCount++;
                        editor.putLong(overallKey, overallCount);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                fbInterstitial.loadAd();
            } else if (adType.equals(unityTypeKey)) {

                // adName is "gameId#placementId"
                String[] splitAdName = adName.split("#");
                antilles = emptyString;
                cord = emptyString;
                if (splitAdName.length == 2) {
                    antilles = splitAdName[0];
                    cord = splitAdName[1];
                    // if unity ad not loaded...
                    if (!UnityAds.isReady(cord)) {
                        // Nothing is shown on ready; isPreloaded checks readiness of cord and showAd
                        // shows it.
                        UnityAds.initialize(currentActivity, antilles, new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {


                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {


                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                        // finished
                                        if (finishState == UnityAds.FinishState.COMPLETED) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            Date myDate = new Date(System.currentTimeMillis());
                                            String dateName = myDate.toString();
                                            dateName = dateName.replace(dateDash, emptyString);
                                            String prefKey = "nikon" + dateName + textiles;
                                            long nikonCount = prefs.getLong(prefKey, 0);
                                            nikonCount++;
                                            editor.putLong(prefKey, nikonCount);
                                            // Also add general count of outgoing Ads, regardless of their names
                                            String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                                            long overallCount = prefs.getLong(overallKey, 0);
                                            overallCount++;
                                            editor.putLong(overallKey, overallCount);
                                            editor.apply();

                                            prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);

                                        } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                        } else if (finishState == UnityAds.FinishState.ERROR) {
                                            // errors are counted like completed views
                                            SharedPreferences.Editor editor = prefs.edit();
                                            Date myDate = new Date(System.currentTimeMillis());
                                            String dateName = myDate.toString();
                                            dateName = dateName.replace(dateDash, emptyString);
                                            String prefKey = "nikon" + dateName + textiles;
                                            long nikonCount = prefs.getLong(prefKey, 0);
                                            nikonCount++;
                                            editor.putLong(prefKey, nikonCount);
                                            // Also add general count of outgoing Ads, regardless of their names
                                            String overallKey = "nikon" + dateName + prefs.getString("inks", emptyString);
                                            long overallCount = prefs.getLong(overallKey, 0);
                                            overallCount++;
                                            editor.putLong(overallKey, overallCount);
                                            editor.apply();

                                            prefs = currentActivity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        System.out.println(s);
                                        if (prefs.getBoolean("bottom", false)) {
                                            Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, prefs.getBoolean("bottom", false)

                    ); // third parameter of init enables test mode
                    }
                } // else not properly formatted
            } else {
                if (prefs.getBoolean("bottom", false)) {
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("talbot", Context.MODE_PRIVATE).getString("yajnesh", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("authentic", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when the ad preloaded by preload is loaded and the caller has the same local
     * class name as the last loading activity. Another instance of the same class passes. A later
     * loadAndShow call from a different class makes this false.
     */
    public static boolean isPreloaded(Activity activity) {
        // returns false if the ad was not loaded by this activity or is not loaded yet

        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);

        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {

            // 0 means neither loadAndShow nor preload has run since the first init call.
            if (loadCount == 0) {
                return false;
            }

            if (adType.equals(gmsTypeKey)) {
                if (omitted == null) {
                    return false;
                } else {
                    return omitted.isLoaded();
                }
            } else if (adType.equals(fbTypeKey)) {
                if (fbInterstitial == null) {
                    return false;
                } else {
                    return fbInterstitial.isAdLoaded();
                }
            } else if (adType.equals(unityTypeKey)) {
                // Clears the loadAndShow Unity ids before checking the preload placement.
                zodiac = emptyString;
                occurs = emptyString;
                return UnityAds.isReady(cord
                );
            } else {
                if (prefs.getBoolean("bottom", false)) {
                    Toast.makeText(appContext, prefs.getString("yajnesh", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }

        } catch (Exception e) {
            Log.e("authentic", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad preloaded by preload. A null currentActivity throws here, and the exception is
     * caught below. appContext is set before that check, so the catch toast can use it.
     */
    public static void showPreloaded(Activity activity, long skipfirst, String kind) {
        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        fromLoadCallback = false; // show the ad loaded by preload, not the auto-show one
        try {
            launchActivity = activity;
            appContext = activity.getApplicationContext();

            // the ad must have been loaded by the same activity
            if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if (prefs.getBoolean("bottom", false)) {
                    Toast.makeText(appContext, prefs.getString("elaine", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // up showing count
            preceding = kind;
            SharedPreferences.Editor editor = prefs.edit();
            Date myDate = new Date(System.currentTimeMillis());
            String dateName = myDate.toString();
            dateName = dateName.replace(dateDash, emptyString);
            String prefKey = "extractor" + dateName + kind;
            long interstitialShowCount = prefs.getLong(prefKey, 0);
            interstitialShowCount++;
            editor.putLong(prefKey, interstitialShowCount);
            // Also add general count of outgoing Ads, regardless of their names
            String overallKey = "extractor" + dateName + prefs.getString("inks", emptyString);
            long overallCount = prefs.getLong(overallKey, 0);
            overallCount++;
            editor.putLong(overallKey, overallCount);
            editor.apply();

            prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);

            // Nonzero skipfirst routes through command with "amarillo" and "menu" extras; the ad
            // is shown only when onActivityResult gets RESULT_OK with requestCode. Zero shows at once.
            if (skipfirst != 0) {
                Intent intent = new Intent(appContext, command.class);
                intent.putExtra("amarillo", skipfirst);
                intent.putExtra("menu", prefs.getString("menu", emptyString));
                launchActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            Log.e("authentic", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts and shows the loadAndShow ad. Unlike showPreloaded, it never compares activity classes, and it
     * starts command from currentActivity and activityContext rather than the parameter.
     */
    public static void countAndShow(Activity activity, long skipfirst, String kind) {

        prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);
        fromLoadCallback = true;

        try {
            // up showing count
            preceding = kind;
            SharedPreferences.Editor editor = prefs.edit();
            Date myDate = new Date(System.currentTimeMillis());
            String dateName = myDate.toString();
            dateName = dateName.replace(dateDash, emptyString);
            String prefKey = "extractor" + dateName + kind;
            long interstitialShowCount = prefs.getLong(prefKey, 0);
            interstitialShowCount++;
            editor.putLong(prefKey, interstitialShowCount);
            // Also add general count of outgoing Ads, regardless of their names
            String overallKey = "extractor" + dateName + prefs.getString("inks", emptyString);
            long overallCount = prefs.getLong(overallKey, 0);
            overallCount++;
            editor.putLong(overallKey, overallCount);
            editor.apply();

            prefs = activity.getSharedPreferences("talbot", Context.MODE_PRIVATE);

            if (skipfirst != 0) {
                // Copies "garde" into "dolphin" before command starts; showAd overwrites "dolphin"
                // with "authorised" right before the ad shows.
                prefs.edit().putString("dolphin", prefs.getString("garde", emptyString)).apply();

                Intent intent = new Intent(activityContext, command.class);
                intent.putExtra("amarillo", skipfirst);
                intent.putExtra("menu", prefs.getString("menu", emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the ads of the current type only. Google references are set to null. Facebook ads
     * are destroyed, but the references remain, so isPreloaded and showAd can still reach them. Nothing
     * happens while adType is null.
     */
    public static void release(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(gmsTypeKey)) {
                    // google
                    if (omitted != null) {
                        omitted = null;
                    }
                    if (gmsAutoShowInterstitial != null) {
                        gmsAutoShowInterstitial = null;
                    }
                } else if (adType.equals(fbTypeKey)) {
                    // fb
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbAutoShowInterstitial != null) {
                        fbAutoShowInterstitial.destroy();
                    }
                } else if (adType.equals(unityTypeKey)) {
                    // nothing to destroy for unity
                } else {
                    if (prefs.getBoolean("bottom", false)) {
                        Toast.makeText(activity, prefs.getString("yajnesh", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("authentic", e.getMessage());
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * To be fed from onActivityResult. Only RESULT_OK with the stored request code shows the ad;
     * any other result shows nothing, though showPreloaded or countAndShow already counted it.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdHelper.requestCode) {

            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }


    /**
     * Shows the auto-show or the preloaded ad depending on fromLoadCallback. "dolphin" is set to
     * "authorised" right before each show. A null ad object returns without writing or showing.
     * Unity shows the stored placement without a readiness check. prefs must already be set by an
     * earlier call.
     */
    static void showAd() {
        try {
            String suppressed = prefs.getString("authorised", emptyString);
            if (adType.equals(gmsTypeKey)) {
                // google
                if (fromLoadCallback) {
                    // loaded and auto-show requested
                    if (gmsAutoShowInterstitial != null) {

                        // suppress load
                        prefs.edit().putString("dolphin", suppressed).apply();

                        gmsAutoShowInterstitial.show();
                    }
                    return;
                } else {
                    if (omitted != null) {

                        // suppress load
                        prefs.edit().putString("dolphin", suppressed).apply();

                        omitted.show();
                    }
                    return;
                }
            } else if (adType.equals(fbTypeKey)) {
                // fb
                if (fromLoadCallback) {
                    // loaded and auto-show requested
                    if (fbAutoShowInterstitial != null) {
                        // suppress load
                        prefs.edit().putString("dolphin", suppressed).apply();
                        fbAutoShowInterstitial.show();
                    }
                    return;
                } else {
                    if (fbInterstitial != null) {
                        // suppress load
                        prefs.edit().putString("dolphin", suppressed).apply();
                        fbInterstitial.show();
                    }
                    return;
                }
            } else if (adType.equals(unityTypeKey)) {
                // unity show!
                if (fromLoadCallback) {
                    prefs.edit().putString("dolphin", suppressed).apply();
                    UnityAds.show(currentActivity, occurs);
                    return;
                } else {
                    prefs.edit().putString("dolphin", suppressed).apply();
                    UnityAds.show(currentActivity, cord);
                    return;
                }
            } else {
                if (prefs.getBoolean("bottom", false)) {
                    Toast.makeText(appContext, prefs.getString("yajnesh", emptyString), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("authentic", e.getMessage());
            if (prefs.getBoolean("bottom", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
