/*
 * Shows a screen of eight image and text entries whose labels and link targets are all read from
 * the "talbot" preferences. Tapping an image passes that entry's stored id to repeatedly, which
 * opens it in the app named by chow or else through any viewer. onCreate also stores regis under
 * "dolphin", so breakfasts.onResume can tell where the user came from. It also shows an
 * interstitial counted under melt when the prabhat41 rules allow it, and the options menu offers a
 * share action built from adipex and this app's package name.
 */
package com.lanvonix.pinkbackgroundsimages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class cooling extends Activity  {
    /**
     * The same private "talbot" preferences that breakfasts and command use.
     */
    SharedPreferences inflation;
    String mountain;
    String regis;
    String melt;
    String skates;
    String adipex;
    String husbands;
    String hormone;
    String chow;
    String timed;
    String impressed;
    SharedPreferences.Editor fadi;

    /**
     * Closes the screen; it takes a View so it can be bound as a click handler.
     */
    public void exits(View view) {
        this.finish();
    }

    @Override  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.townsend);
        ((Button)this.findViewById(R.id.beyond)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling.this.finish();
            }
        });
        this.inflation = this.getSharedPreferences("talbot", 0);
        // Empty default passed to every preference lookup below, so a missing key yields an empty
        // label or link.
        this.mountain = "";
        this.regis = this.inflation.getString("gospel", this.mountain);
        // melt is the key under which this screen's ad shows and clicks are counted.
        this.melt = this.inflation.getString("adolescent", this.mountain);
        this.skates = this.inflation.getString("friend", this.mountain);
        this.adipex = this.inflation.getString("balaravi", this.mountain);
        this.husbands = this.inflation.getString("checks", this.mountain);
        this.hormone = this.inflation.getString("pixels", this.mountain);
        // chow names the package that repeatedly prefers for opening links.
        this.chow = this.inflation.getString("incredible", this.mountain);
        this.timed = this.inflation.getString("grim", this.mountain);
        this.impressed = this.inflation.getString("artillery", this.mountain);
        // Marker read by breakfasts.onResume, which keeps that screen only if regis equals one of
        // the values it expects.
        this.getSharedPreferences("talbot", 0).edit().putString("dolphin", this.regis).apply();
        ((TextView)this.findViewById(R.id.fully)).setText(this.inflation.getString("serpent", this.mountain));
        ((TextView)this.findViewById(R.id.probation)).setText(this.inflation.getString("sharon", this.mountain));
        ((ImageView)this.findViewById(R.id.vedmohan)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                // Each image opens the id stored under its own key, and the "raghunath" text is
                // repeated under every entry.
                activity.repeatedly(activity, activity.inflation.getString("transport", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.engaged)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.absorbing)).setText(this.inflation.getString("motive", this.mountain));
        ((ImageView)this.findViewById(R.id.wards)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("oppilan", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.refund)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.aggregator)).setText(this.inflation.getString("conserv", this.mountain));
        ((ImageView)this.findViewById(R.id.clients)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("stepping", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.wiley)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.moody)).setText(this.inflation.getString("sleeves", this.mountain));
        ((ImageView)this.findViewById(R.id.touch)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("swiss", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.amazon)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.permitting)).setText(this.inflation.getString("lightning", this.mountain));
        ((ImageView)this.findViewById(R.id.straight)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("sridatta", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.empty)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.conrad)).setText(this.inflation.getString("hasbro", this.mountain));
        ((ImageView)this.findViewById(R.id.separating)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("shoreline", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.effective)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.creative)).setText(this.inflation.getString("rocks", this.mountain));
        ((ImageView)this.findViewById(R.id.reload)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("amex", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.marlboro)).setText(this.inflation.getString("raghunath", this.mountain));
        ((TextView)this.findViewById(R.id.ruins)).setText(this.inflation.getString("pavani", this.mountain));
        ((ImageView)this.findViewById(R.id.renal)).setOnClickListener(new View.OnClickListener() {

            @Override  public void onClick(View view) {
                cooling activity = cooling.this;
                activity.repeatedly(activity, activity.inflation.getString("assistants", activity.mountain));
            }
        });
        ((TextView)this.findViewById(R.id.neutral)).setText(this.inflation.getString("raghunath", this.mountain));
        ((RelativeLayout)this.findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0, 0, 0));
        // Requires a JSON object under "hanger", because config is dereferenced at once.
        RemoteConfig config = new Gson().fromJson(this.inflation.getString("hanger", this.mountain), RemoteConfig.class);
        if(config.prabhat41 == null) {
            config.prabhat41 = "";
        }
        // Initialised before any show or click count is queried below.
        AdHelper.init(this);
        AdRule rules = new AdRule(config.prabhat41);
        // The same five-part gate as in breakfasts, counted under melt: daily show and click
        // limits from prabhat41, "namasyu" still 0, "sahay" true, and AdHelper.shouldShow. Once
        // the breakfasts rate link has raised "namasyu", no ad shows here.
        if(AdHelper.showCount(this, this.melt) < rules.dailyShowLimit && AdHelper.clickCount(this, this.melt) < rules.dailyClickLimit && this.inflation.getLong("namasyu", 0L) < 1L && this.inflation.getBoolean("sahay", false) && AdHelper.shouldShow(this, this.melt, rules.skipFirst, rules.showEveryNTime, rules.maxAdsShown)) {
            // The ad type from the rules is set first; loadAndShow then receives the name, delay
            // and counting key.
            AdHelper.setAdType(rules.adType);
            AdHelper.loadAndShow(rules.adName, this, rules.delay, this.melt);
        }
    }

    @Override  public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds action_share.
        this.getMenuInflater().inflate(R.menu.prac, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override  public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_share) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // The shared text is adipex followed by this app's package name, and the MIME type
            // comes from the "grim" preference.
            intent.putExtra("android.intent.extra.TEXT", this.adipex + this.getPackageName());
            intent.setType(this.timed);
            this.startActivity(intent);
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override  protected void onPause() {
        super.onPause();
    }

    @Override  protected void onResume() {
        super.onResume();
    }

    @Override  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ad results go to AdHelper; the superclass is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the link in the app named by chow when it can handle it, otherwise through any viewer
    public void repeatedly(Context context, String packageId) {
        // The target is skates followed by the id; with an empty id, only the prefix is opened.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.skates + packageId));
        PackageManager packageManager = context.getPackageManager();
        boolean z = false;
        // Scans every handler for one whose package equals chow; the first match wins and ends the
        // loop.
        for(ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            if(resolveInfo.activityInfo.applicationInfo.packageName.equals(this.chow)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, 0x200000 is
                // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, and 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(0x10000000);
                intent.addFlags(0x200000);
                intent.addFlags(0x4000000);
                intent.setComponent(componentName);
                context.startActivity(intent);
                z = true;
                break;
            }
        }
        // Without a match, opens the adipex link through whatever handles it. If nothing does,
        // startActivity throws ActivityNotFoundException, which this class does not catch.
        if(!z) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.adipex + packageId)));
        }
    }
}
