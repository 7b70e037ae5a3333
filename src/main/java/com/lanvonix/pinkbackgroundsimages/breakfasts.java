/*
 * Runs a prompt screen whose texts, button labels, link prefixes and ad keys are all read from the
 * "talbot" preferences, plus a JSON RemoteConfig stored under "hanger". onCreate decides whether
 * to show an interstitial now, using prabhat31 rules counted under amplitude. It also decides
 * whether to reveal the rating bar and whether to hide the second button, then preloads an ad
 * counted under raider using prabhat32 rules. The three button listeners act on that state:
 * RateListener opens a link or the cooling screen, and AdOrCloseListener shows the preloaded ad or
 * closes. Every screen writes its own marker into "dolphin", and onResume reads it to decide
 * whether to stay or finish.
 */
package com.lanvonix.pinkbackgroundsimages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class breakfasts extends Activity  {
    /**
     * Handle to the private "talbot" preferences file; it is re-fetched after writes so later
     * reads go through the same file.
     */
    SharedPreferences inflation;
    String excursion;
    String amplitude;
    String raider;
    String wajeeh;
    String aafreen;
    String jalal;
    String javascript;
    String width;
    String carving;
    String chow;
    String mountain;
    String tent;
    String hammer;
    String twiki;
    String everywhere;
    String toby;
    String glazing;
    String rashmil;
    String skates;
    String adipex;
    String husbands;
    String hormone;
    String creditors;
    String reap;
    /**
     * Intent flags for the external link in RateListener, parsed from a stored string.
     */
    int uninsured;
    long rutherford;
    long order;
    long explicit;
    long vouchers;
    /**
     * Copy of the "namasyu" counter. RateListener raises both the stored value and this copy after
     * opening the link, and any value of 1 or more ends the rating branch.
     */
    long highly;
    long accurately;
    /**
     * Copy of the "rochan" counter, which is raised each time the second button is hidden. At 5 or
     * more, the rating bar and the first RateListener branch are skipped.
     */
    long vibhore;
    /**
     * Counts onResume calls, so the first resume right after onCreate can be told apart from
     * returns from other screens.
     */
    long andover;
    SharedPreferences.Editor fadi;
    private InterstitialAd kailashchandra;
    Button causal;
    Button wordpress;
    RemoteConfig holder;

    @Override  protected void onCreate(Bundle savedInstanceState) {
        boolean eligible;
        super.onCreate(savedInstanceState);
        this.andover = 0L;
        this.holder = new RemoteConfig();
        this.inflation = this.getSharedPreferences("talbot", 0);
        this.excursion = this.inflation.getString("skeptical", "");
        this.amplitude = this.inflation.getString("citation", "");
        this.raider = this.inflation.getString("steep", "");
        this.wajeeh = this.inflation.getString("garde", "");
        this.aafreen = this.inflation.getString("authorised", "");
        this.jalal = this.inflation.getString("ekanpreet", "");
        this.javascript = this.inflation.getString("inks", "");
        this.width = this.inflation.getString("washable", "");
        this.carving = this.inflation.getString("toward", "");
        this.chow = this.inflation.getString("incredible", "");
        this.mountain = "";
        this.tent = this.inflation.getString("inserting", "");
        this.hammer = this.inflation.getString("ajax", "");
        this.twiki = this.inflation.getString("venu", "");
        this.everywhere = this.inflation.getString("clin", "");
        this.toby = this.inflation.getString("lexmark", "");
        this.glazing = this.inflation.getString("seeking", "");
        this.rashmil = this.inflation.getString("undertaken", "");
        this.skates = this.inflation.getString("friend", "");
        this.adipex = this.inflation.getString("balaravi", "");
        this.husbands = this.inflation.getString("checks", "");
        this.hormone = this.inflation.getString("pixels", "");
        this.creditors = this.inflation.getString("viswas", "");
        this.reap = this.inflation.getString("carl", "");
        // The string under "nishkama", or creditors when that key is absent, must parse as an int;
        // otherwise parseInt throws and onCreate stops here.
        this.uninsured = Integer.parseInt(this.inflation.getString("nishkama", this.creditors));
        // Marks this screen as the last one seen by storing excursion under "dolphin", the value
        // onResume compares against.
        this.getSharedPreferences("talbot", 0).edit().putString("dolphin", this.excursion).apply();
        Gson gson = new Gson();
        // Requires a JSON object under "hanger"; its fields are dereferenced below with no null
        // check on config itself.
        RemoteConfig config = gson.fromJson(this.inflation.getString("hanger", ""), RemoteConfig.class);
        this.rutherford = this.inflation.getLong("entre", 0L);
        this.order = this.inflation.getLong("sulfur", 0L);
        this.explicit = this.inflation.getLong("paranjay", 0L);
        this.vouchers = this.inflation.getLong("disposal", 0L);
        this.accurately = this.inflation.getLong("guarantee", 0L);
        // The "namasyu" count is read into highly, but the ad gates below read the preference
        // directly, so they also see later increments.
        this.highly = this.inflation.getLong("namasyu", 0L);
        this.vibhore = this.inflation.getLong("rochan", 0L);
        this.setContentView(R.layout.chambers);
        this.wordpress = (Button)this.findViewById(R.id.tomatoes);
        this.wordpress.setText(this.inflation.getString("rabbits", ""));
        this.causal = (Button)this.findViewById(R.id.exports);
        this.causal.setText(this.inflation.getString("daemon", ""));
        // The first button runs the rate flow and the second shows an ad or closes; the third,
        // looked up next, closes the screen.
        this.wordpress.setOnClickListener(new RateListener(this));
        this.causal.setOnClickListener(new AdOrCloseListener(this));
        ((Button)this.findViewById(R.id.candid)).setOnClickListener(new CloseListener(this));
        RatingBar ratingBar = (RatingBar)this.findViewById(R.id.niket);
        // Hidden by default; it is shown only when the rating branch below is taken.
        ratingBar.setVisibility(View.GONE);
        if(config.prabhat31 == null) {
            config.prabhat31 = "";
        }
        // Initialised before any show or click count is queried.
        AdHelper.init(this);
        AdRule rules = new AdRule(config.prabhat31);
        // An ad shows now only if all five conditions hold. Shows and clicks for amplitude must be
        // under the daily limits, "namasyu" must still be 0, "sahay" must be true, and
        // AdHelper.shouldShow must accept the skip-first, every-N and max settings. For example, a
        // dailyShowLimit of 3 with 3 shows already counted makes eligible false.
        if(AdHelper.showCount(this, this.amplitude) < rules.dailyShowLimit && AdHelper.clickCount(this, this.amplitude) < rules.dailyClickLimit && this.inflation.getLong("namasyu", 0L) < 1L && this.inflation.getBoolean("sahay", false) && AdHelper.shouldShow(this, this.amplitude, rules.skipFirst, rules.showEveryNTime, rules.maxAdsShown)) {
            eligible = true;
        }
        else {
            eligible = false;
        }
        // The rating prompt appears only when four conditions hold: no ad has been shown under
        // javascript, no ad is about to show, the link has never been opened (highly is 0) and the
        // second button has been hidden fewer than 5 times.
        if(AdHelper.showCount(this, this.javascript) == 0L && !eligible && this.highly < 1L && this.vibhore < 5L) {
            ((TextView)this.findViewById(R.id.accepted)).setText(this.inflation.getString("ashes", ""));
            ratingBar.setVisibility(View.VISIBLE);
            // Config is parsed again, so this branch reads prabhat32, kiranmay and relate from a
            // fresh copy.
            config = gson.fromJson(this.inflation.getString("hanger", ""), RemoteConfig.class);
            if(config.prabhat32 == null) {
                config.prabhat32 = "";
            }
            new AdRule(config.prabhat32);
            // Reads as (A and B and C) or (D and E). The enclosing branch already guarantees that
            // the javascript show count is 0, so A holds. As an example of the second half,
            // explicit 10 and vouchers 6 (sum 16 > 15) with rutherford 1 and order 1 (sum 2 > 1)
            // hide the second button regardless of the config.
            if((!this.inflation.getBoolean("sahay", false) || AdHelper.showCount(this, this.javascript) == 0L) && this.rutherford + this.order > config.kiranmay && config.relate.equals(this.reap) || this.explicit + this.vouchers > 15L && this.rutherford + this.order > 1L) {
                // Hide the second button and center the first one
                ((Button)this.findViewById(R.id.exports)).setVisibility(View.GONE);
                Button button = (Button)this.findViewById(R.id.tomatoes);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)button.getLayoutParams();
                // Rule 11 is ALIGN_PARENT_RIGHT, cleared with 0; rule 13 is CENTER_IN_PARENT, set
                // with -1 (true).
                layoutParams.addRule(11, 0);
                layoutParams.addRule(13, -1);
                button.setLayoutParams(layoutParams);
                this.fadi = this.inflation.edit();
                // Persists the hide count and raises the local copy, so both stay equal for the
                // RateListener check.
                this.fadi.putLong("rochan", this.inflation.getLong("rochan", 0L) + 1L);
                this.fadi.apply();
                this.inflation = this.getSharedPreferences("talbot", 0);
                ++this.vibhore;
            }
        }
        else {
            ((TextView)this.findViewById(R.id.accepted)).setText(this.inflation.getString("ages", ""));
        }
        ((TextView)this.findViewById(R.id.stimuli)).setText(this.inflation.getString("plush", ""));
        ((TextView)this.findViewById(R.id.rocky)).setText(this.inflation.getString("veritas", ""));
        // The ad chosen above is loaded and shown only after all views have been filled in.
        if(eligible) {
            AdHelper.setAdType(rules.adType);
            AdHelper.loadAndShow(rules.adName, this, rules.delay, this.amplitude);
        }
        if(config.prabhat32 == null) {
            config.prabhat32 = "";
        }
        AdRule preloadRules = new AdRule(config.prabhat32);
        // Preloading for raider uses the same daily limits and the same "namasyu" and "sahay"
        // checks, but skips shouldShow. An ad may therefore be preloaded that AdOrCloseListener
        // later declines to show.
        if(AdHelper.showCount(this, this.raider) < preloadRules.dailyShowLimit && AdHelper.clickCount(this, this.raider) < preloadRules.dailyClickLimit && this.inflation.getLong("namasyu", 0L) < 1L && this.inflation.getBoolean("sahay", false)) {
            AdHelper.setAdType(preloadRules.adType);
            AdHelper.preload(preloadRules.adName, this, this.raider);
        }
    }

    @Override  protected void onDestroy() {
        // Leaves this screen's own marker in "dolphin" as it goes away, as onCreate did.
        this.getSharedPreferences("talbot", 0).edit().putString("dolphin", this.excursion).apply();
        super.onDestroy();
    }

    @Override  protected void onResume() {
        boolean z = true;
        super.onResume();
        ++this.andover;
        // The first resume follows onCreate and is ignored; later resumes mean the user came back
        // from another screen.
        if(this.andover > 1L) {
            // Stay only when returning from one of the expected screens
            boolean stay = this.andover > 1L ? this.getSharedPreferences("talbot", 0).getString("dolphin", "").equals(this.wajeeh) || this.getSharedPreferences("talbot", 0).getString("dolphin", "").equals(this.aafreen) && AdHelper.preceding.equals(this.amplitude) || !this.getSharedPreferences("talbot", 0).getString("dolphin", "").equals(this.aafreen) && this.getSharedPreferences("talbot", 0).getString("dolphin", "").equals(this.excursion) : false;
            if(stay) {
                RemoteConfig config = new Gson().fromJson(this.inflation.getString("hanger", ""), RemoteConfig.class);
                if(config.prabhat32 == null) {
                    config.prabhat32 = "";
                }
                AdRule rules = new AdRule(config.prabhat32);
                // z turns false when any preload precondition fails: the daily show or click limit
                // is reached for raider, "namasyu" is 1 or more, or "sahay" is false.
                if(AdHelper.showCount(this, this.raider) >= rules.dailyShowLimit || AdHelper.clickCount(this, this.raider) >= rules.dailyClickLimit || this.inflation.getLong("namasyu", 0L) >= 1L || !this.inflation.getBoolean("sahay", false)) {
                    z = false;
                }
                if(z) {
                    // Preloads when nothing is ready, or replaces a ready ad when
                    // AdHelper.textiles differs from raider, so the ready ad belongs to raider.
                    if(!AdHelper.isPreloaded(this)) {
                        AdHelper.setAdType(rules.adType);
                        AdHelper.preload(rules.adName, this, this.raider);
                    }
                    else if(!AdHelper.textiles.equals(this.raider)) {
                        AdHelper.release(this);
                        AdHelper.setAdType(rules.adType);
                        AdHelper.preload(rules.adName, this, this.raider);
                    }
                }
            }
            // Returning from any screen not matched above closes this one. Either way the marker
            // is reset to excursion, so the next return is judged afresh.
            if(!stay) {
                this.getSharedPreferences("talbot", 0).edit().putString("dolphin", this.excursion).apply();
                this.finish();
            }
            else {
                this.getSharedPreferences("talbot", 0).edit().putString("dolphin", this.excursion).apply();
            }
        }
    }

    @Override  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ad results are forwarded to AdHelper; the superclass is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the link in the app named by chow when it can handle it, otherwise through any viewer
    public void repeatedly(Context context, String packageId) {
        // The target is skates followed by the package id.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.skates + packageId));
        PackageManager packageManager = context.getPackageManager();
        boolean z = false;
        // Searches every activity that can handle the link for one in the package named by chow.
        for(ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            if(resolveInfo.activityInfo.applicationInfo.packageName.equals(this.chow)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, needed when context is not an activity;
                // 0x200000 is FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and 0x4000000 is
                // FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(0x10000000);
                intent.addFlags(0x200000);
                intent.addFlags(0x4000000);
                intent.setComponent(componentName);
                context.startActivity(intent);
                z = true;
                break;
            }
        }
        // The fallback uses the adipex prefix. Either startActivity call can throw
        // ActivityNotFoundException, which RateListener catches.
        if(!z) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.adipex + packageId)));
        }
    }

    /**
     * Bound to the third button; it closes the screen on click.
     */
    class CloseListener implements View.OnClickListener {
        final breakfasts activity;

        CloseListener(breakfasts activity) {
            this.activity = activity;
        }

        @Override  public void onClick(View view) {
            this.activity.finish();
        }
    }

    /**
     * Bound to the second button. It shows the ad preloaded under raider when the prabhat32 rules
     * allow it and one is ready, and closes the screen in every other case.
     */
    class AdOrCloseListener implements View.OnClickListener {
        final breakfasts activity;

        AdOrCloseListener(breakfasts activity) {
            this.activity = activity;
        }

        @Override  public void onClick(View view) {
            RemoteConfig config = new Gson().fromJson(breakfasts.this.inflation.getString("hanger", ""), RemoteConfig.class);
            if(config.prabhat32 == null) {
                config.prabhat32 = "";
            }
            AdRule rules = new AdRule(config.prabhat32);
            // The same five-part gate as the onCreate ad, but counted against raider and using
            // prabhat32 rules.
            if(AdHelper.showCount(this.activity, breakfasts.this.raider) < rules.dailyShowLimit && AdHelper.clickCount(this.activity, breakfasts.this.raider) < rules.dailyClickLimit && breakfasts.this.inflation.getLong("namasyu", 0L) < 1L && breakfasts.this.inflation.getBoolean("sahay", false) && AdHelper.shouldShow(this.activity, breakfasts.this.raider, rules.skipFirst, rules.showEveryNTime, rules.maxAdsShown)) {
                if(AdHelper.isPreloaded(this.activity)) {
                    AdHelper.showPreloaded(this.activity, rules.delay, breakfasts.this.raider);
                }
                else {
                    this.activity.finish();
                }
            }
            else {
                this.activity.finish();
            }
        }
    }

    /**
     * Bound to the first button. It picks one of three actions in priority order: the first-time
     * link, an external link chosen by the rate setting, or the cooling screen.
     */
    class RateListener implements View.OnClickListener {
        /**
         * Parsed once, when the listener is built in onCreate, so later changes under "hanger" are
         * not seen.
         */
        RemoteConfig config = new Gson().fromJson(breakfasts.this.inflation.getString("hanger", ""), RemoteConfig.class);
        final breakfasts activity;

        RateListener(breakfasts activity) {
            this.activity = activity;
        }

        @Override  public void onClick(View view) {
            // Rechecks, on each click, the same conditions that revealed the rating bar.
            if(AdHelper.showCount(this.activity, breakfasts.this.javascript) == 0L && this.activity.highly < 1L && this.activity.vibhore < 5L) {
                try {
                    breakfasts.this.repeatedly(this.activity, this.activity.getPackageName());
                    this.activity.fadi = this.activity.inflation.edit();
                    // Raising "namasyu" to 1 or more closes every ad gate in this screen and in
                    // cooling. The local highly increment stops this branch on the next click.
                    this.activity.fadi.putLong("namasyu", 1L + this.activity.inflation.getLong("namasyu", 0L));
                    this.activity.fadi.apply();
                    breakfasts.this.inflation = breakfasts.this.getSharedPreferences("talbot", 0);
                    this.activity.highly = this.activity.highly + 1L;
                }
                catch(ActivityNotFoundException e) {
                    this.activity.finish();
                }
            }
            else if((this.activity.rutherford + this.activity.order) % 2L == 0L && this.config.rate.toLowerCase().equals(breakfasts.this.width) || this.config.rate.toLowerCase().equals(breakfasts.this.carving)) {
                // The link is husbands followed by the string stored under "industry".
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(breakfasts.this.husbands + this.activity.inflation.getString("industry", "")));
                intent.addFlags(breakfasts.this.uninsured);
                try {
                    // The marker is set to jalal before launching, so onResume can compare it when
                    // the user comes back.
                    breakfasts.this.getSharedPreferences("talbot", 0).edit().putString("dolphin", breakfasts.this.jalal).apply();
                    this.activity.startActivity(intent);
                }
                catch(ActivityNotFoundException e) {
                    this.activity.finish();
                }
            }
            else {
                // Opens the cooling screen when neither link branch applies.
                this.activity.startActivity(new Intent(this.activity, cooling.class));
            }
        }
    }
}
