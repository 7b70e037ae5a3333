/*
 * Runs a wallpaper gallery screen that shows bundled images, lets the user set, save or share the
 * selected one, and places ads according to a stored JSON config. onCreate first loads key/value
 * settings from a raw resource into the "talbot" preferences, then builds the gallery and reads
 * the locally cached config. If the network and Play services are available, it compares the
 * config version stored in the database with the cached one. It refreshes the cache when they
 * differ, then applies ad rules in vikram. The same preferences hold usage counters and the ad
 * gate flags "sahay" and "bottom", and vikram, onResume, showGalleryAd and the adapter all read
 * them.
 */
package com.lanvonix.pinkbackgroundsimages;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class malawi extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener
{
    String high;
    String tata;
    String rashmil;
    /**
     * Baseline config version parsed from "wallis" (falls back to hipaa); a version of zero is
     * replaced by this, and a cached version at or above it allows the cached config to be applied
     * offline.
     */
    long bhagyanandana;
    long oni;
    /**
     * Number of adapter getView calls since the last gallery ad attempt; the adapter compares it
     * with routines or theorem from the config.
     */
    int target =0;
    /**
     * Number of gallery ad attempts made by the adapter in this activity instance; zero selects
     * the routines threshold, anything else the theorem threshold.
     */
    long skies;
    String fires;
    String   doll;
    String wajeeh;
    String sammy;
    /**
     * Counts onResume calls since onCreate, so onResume can tell the first resume from returns to
     * this screen.
     */
    long andover;
    ConfigRecord dinner;
    /**
     * Parsed from "wallis"; used as the exclusive bound of every Random draw (so it must be
     * positive) and as the PNG compress quality in share.
     */
    int pepper;
    /**
     * Remembers which action waits for the storage permission: 1 means save, 2 means share;
     * onRequestPermissionsResult runs the matching one.
     */
    int saga;
    String hammer;
    /**
     * Random draw in 1..pepper made once per onCreate; vikram turns ads off for this run when it
     * exceeds the config's involves value.
     */
    long camp;
    /**
     * Most recently parsed config from "hanger"; re-read by vikram, showGalleryAd and the adapter
     * before use.
     */
    RemoteConfig ashutosh;
    String interpro;
    /**
     * Set true once the single-value listener answers, whether with data or with an error.
     */
    boolean slovakia;
    String excursion;
    String ratan;
    String melt;
    String reilly;
    /**
     * Version of the locally cached config, read from "indonesia"; stays 0 when nothing is cached
     * until interests() runs.
     */
    Long courts;
    DatabaseReference  parijat;
    boolean accessed;
    String toby;
    String aafreen;
    String shattesh;
    String tent;
    String quilting;
    String twiki;
    String amalendu;
    String raider;
    String glazing;
    String reflection , creditors , hipaa ,everywhere,amplitude,longitude;
    String pedal;
    String replied;
    boolean farmington;
    /**
     * Shared "talbot" preferences; reassigned after each apply, and fadi is its editor.
     */
    SharedPreferences inflation;
    SharedPreferences.Editor fadi;
    /**
     * Decode task currently running for the selected item, or null; onPostExecute clears it
     * through laminate.
     */
    private  DecodeTask fibre;
    private ImageView deleted;
    private Gallery shoorsen;
    /**
     * Resource IDs for gallery thumbnails, resolved from R.array.infamous; the adapter's item
     * count is its size.
     */
    private ArrayList<Integer> snehin;
    String bilder;
    /**
     * Resource IDs for full-size images, resolved from R.array.fullerton; save, share,
     * setAsWallpaper and DecodeTask index it by gallery position.
     */
    private ArrayList<Integer> kidney;
    String launchAdName;
    /**
     * Config version read from the database; null until the listener answers.
     */
    Long hoods;
    ConfigRecord taught;
    ConfigRecord thrown;
    int impaired;
    String galleryAdName;
    String reap;
    String regis;
    String impressed;
    RemoteConfig involve;
    /**
     * Bitmap currently shown in the large preview; DecodeTask recycles it before replacing it.
     */
    private Bitmap digitally;
    String mountain;
    FirebaseDatabase manvik;
    RemoteConfig mLocalConfig;

    @Override
    public void onCreate(Bundle arisu)
    {
        // The order below matters: settings must be loaded before any preference read, and
        // strength() must build the views before any network callback can call vikram.
        super.onCreate(arisu);

        andover=0;
        skies=0;

        // loadSettings() must run before the reads below, because it fills these preferences from the
        // raw resource.
        inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
        fadi = inflation.edit();
        loadSettings();

        mountain= "";
        hipaa = inflation.getString("alibris", mountain);
        creditors = inflation.getString("viswas", mountain);
        reflection = inflation.getString("truths", mountain);
        replied= inflation.getString("newer", mountain);
        quilting= inflation.getString("nato", mountain);
        shattesh= inflation.getString("flying", mountain);
        launchAdName= inflation.getString("signatures", mountain);
        galleryAdName = inflation.getString("fishery", mountain);
        excursion = inflation.getString("skeptical", mountain);
        amplitude = inflation.getString("citation", mountain);
        raider = inflation.getString("steep", mountain);
        regis = inflation.getString("gospel", mountain);
        melt = inflation.getString("adolescent", mountain);
        longitude = inflation.getString("saipratap", mountain);
        fires = inflation.getString("abused", mountain);
        aafreen= inflation.getString("authorised", mountain);
        wajeeh= inflation.getString("garde", mountain);
        pedal= inflation.getString("ednit", mountain);
        ratan = inflation.getString("tuna", mountain);
        tent= inflation.getString("inserting", mountain);
        hammer= inflation.getString("ajax", mountain);
        sammy= inflation.getString("displays", mountain);
        twiki= inflation.getString("venu", mountain);
        impressed= inflation.getString("artillery", mountain);
        everywhere = inflation.getString("clin", mountain);
        toby= inflation.getString("lexmark", mountain);
        glazing= inflation.getString("seeking", mountain);
        rashmil= inflation.getString("undertaken", mountain);
        high= inflation.getString("sediments", mountain);
        tata= inflation.getString("summit", mountain);
        interpro= inflation.getString("gaurinath", mountain);
        creditors= inflation.getString("viswas", mountain);
        reap= inflation.getString("carl", mountain);
        amalendu= inflation.getString("cached", mountain);
        reilly= inflation.getString("barefoot", mountain);

        // These values are plain strings in the preferences, so a missing or non-numeric entry
        // makes parseLong or parseInt throw here and onCreate fails.
        bhagyanandana = Long.parseLong(inflation.getString("wallis", hipaa));
        oni = Long.parseLong(inflation.getString("areas", hipaa));
        pepper = Integer.parseInt(inflation.getString("wallis", hipaa));
        pepper = Integer.parseInt(inflation.getString("wallis", hipaa));

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Resets the adapter's getView counter for this activity instance.
        target = 0;

        // The ad helper is set up before any ad call, including those vikram makes from the
        // database callbacks.
        AdHelper.init(this);

        // nextInt(pepper) returns 0..pepper-1, so camp lies in 1..pepper; for example, pepper 100
        // gives 1..100.
        camp = new Random().nextInt(pepper) + 1;

        fadi = inflation.edit();

        fadi.putString("dolphin", shattesh);
        // "guarantee" counts launches; "entre", "sulfur" and "rochan" are reset each launch, and
        // onWallpaperSet and onImageSaved then raise "entre" and "sulfur" again.
        fadi.putLong("guarantee", inflation.getLong("guarantee", 0) + 1);
        fadi.putLong("entre",0);
        fadi.putLong("sulfur",0);
        fadi.putLong("rochan",0);
        // Each ad name gets its own random value in 1..pepper under the key "bulldog" plus that
        // name.
        fadi.putLong("bulldog" + replied, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + quilting, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + launchAdName, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + galleryAdName, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + amplitude, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + raider, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + melt, new Random().nextInt(pepper) + 1);
        fadi.putLong("bulldog" + longitude, new Random().nextInt(pepper) + 1);
        // "sahay" starts true and "bottom" false on every launch; vikram may change either one
        // later in this run.
        fadi.putBoolean("sahay",true);
        fadi.putBoolean("bottom",false);
        fadi.putString("menu",inflation.getString("arid", mountain));
        fadi.apply();
        inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);

        // Builds the layout and resolves image IDs, so the gallery is usable before any config is
        // loaded.
        strength();
        Gson gson = new Gson();
        SharedPreferences prefs = inflation;
        String json = prefs.getString("hanger", mountain);

        taught = new ConfigRecord();
        courts = new Long(0);
        // An empty "hanger" means no config has been cached; taught and courts then stay empty and
        // zero.
        if(!json.equals(mountain))
        {
            taught.packing = gson.fromJson(json, RemoteConfig.class);
            courts = prefs.getLong("indonesia", 0);
            taught.half = courts;
        }
        // No cached version: write the defaults locally and treat them as version bhagyanandana,
        // so the offline branches below can still apply them.
        if(courts==0)
        {
            interests();
            courts = bhagyanandana;
        }
        // Without a connected network, the cached config is applied only when its version is at
        // least bhagyanandana.
        if(honestly())
        {
            try
            {
                if (limiting(this))
                {
                    hoods = null;
                    manvik = FirebaseDatabase.getInstance();

                    // Kept as a field; the listener below builds the same path again instead of
                    // using it.
                    parijat = manvik.getReference(fires + inflation.getString("cured", mountain)).child("half");

                    slovakia = false;

                    manvik.getReference(fires + inflation.getString("cured", mountain)).child("half").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot)
                        {
                            slovakia=true;
                            hoods = dataSnapshot.getValue(Long.class);

                            // No version stored in the database yet: write a default record and
                            // treat it as the baseline version.
                            if(hoods==null)
                            {
                                writeDefaultRecord();
                                hoods = new Long(bhagyanandana);
                            }

                            // Versions match: the cache is current, so it is applied without
                            // downloading.
                            if(hoods.equals(courts))
                            {
                                vikram();
                            }
                            else
                            if(hoods==999&&courts>=bhagyanandana)
                            {
                                vikram();
                            }
                            else
                            {
                                // Any other difference downloads the full record, stores it and
                                // then calls vikram.
                                reloadRecord();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError)
                        {
                            slovakia=true;
                            // Errors are shown only when "bottom" is true; vikram sets that flag
                            // when the config's beloved equals pedal.
                            if(getSharedPreferences("talbot", Context.MODE_PRIVATE).getBoolean("bottom",false)==true)
                            {
                                Toast.makeText(malawi.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if(courts>=bhagyanandana)
                            {
                                vikram();
                            }
                        }
                    });
                }
                else
                {
                    // Play services unavailable: same fallback as a database error, with a fixed
                    // message.
                    if(getSharedPreferences("talbot", Context.MODE_PRIVATE).getBoolean("bottom",false)==true)
                    {
                        Toast.makeText(this, "nausea", Toast.LENGTH_LONG).show();
                    }
                    if(courts>=bhagyanandana)
                    {
                        vikram();
                    }
                }
            }
            catch (Exception ex)
            {
                if(getSharedPreferences("talbot", Context.MODE_PRIVATE).getBoolean("bottom",false)==true)
                {
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(courts>=bhagyanandana)
                {
                    vikram();
                }
            }
        }
        else
        {
            if(courts>=bhagyanandana)
            {
                vikram();
            }
        }
    }

    private void requestStoragePermission()
    {
        // impaired is passed as the request code; onRequestPermissionsResult ignores the code and
        // goes by saga instead.
        ActivityCompat.requestPermissions(malawi.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, impaired);
    }

    /**
     * Writes a full default record (version plus config) to the database path fires + "cured";
     * reloadRecord later reads that same path as a ConfigRecord.
     */
    private void writeDefaultRecord()
    {
        involve = new RemoteConfig();
        // The numeric config entries are parsed from preference strings and throw if any is
        // missing or not a number.
        involve.involves = Long.parseLong(inflation.getString("tammy", mountain));
        involve.oxford = 0L;
        involve.routines = Long.parseLong(inflation.getString("versions", mountain));
        involve.theorem = Long.parseLong(inflation.getString("respecting", mountain));
        involve.kiranmay = Long.parseLong(inflation.getString("mysteries", mountain));
        involve.relate = inflation.getString("aryaman", mountain);
        involve.rate = inflation.getString("frontal", mountain);
        involve.aims = inflation.getString("industry", mountain);
        involve.beloved = ratan;
        involve.prabhat11 = mountain;
        involve.prabhat12 = mountain;
        involve.prabhat21 = mountain;
        involve.prabhat22 = mountain;
        involve.prabhat31 = mountain;
        involve.prabhat32 = mountain;
        involve.prabhat41 = mountain;
        involve.prabhat42 = mountain;
        ConfigRecord firebaseExposurePosts = new ConfigRecord();
        firebaseExposurePosts.half=bhagyanandana;
        firebaseExposurePosts.packing=involve;
        // The write is asynchronous, and its result is not checked here.
        manvik.getReference(fires+inflation.getString("cured", mountain)).setValue(firebaseExposurePosts);
    }

    /**
     * Builds the same default fields as writeDefaultRecord but stores them only locally; setting
     * "indonesia" keeps courts nonzero on the next launch.
     */
    private void interests()
    {
        involve = new RemoteConfig();
        involve.involves = Long.parseLong(inflation.getString("tammy", mountain));
        involve.oxford = 0L;
        involve.routines = Long.parseLong( inflation.getString("versions", mountain));
        involve.theorem = Long.parseLong(inflation.getString("respecting", mountain));
        involve.kiranmay = Long.parseLong(inflation.getString("mysteries", mountain));
        involve.relate = inflation.getString("aryaman", mountain);
        involve.rate = inflation.getString("frontal", mountain);
        involve.aims = inflation.getString("industry", mountain);
        involve.beloved = ratan;
        involve.prabhat11=mountain;
        involve.prabhat12=mountain;
        involve.prabhat21=mountain;
        involve.prabhat22=mountain;
        involve.prabhat31=mountain;
        involve.prabhat32=mountain;
        involve.prabhat41=mountain;
        involve.prabhat42=mountain;
        Gson gson = new Gson();
        String json = gson.toJson(involve);
        fadi.putLong("indonesia",bhagyanandana);
        fadi.putString("hanger", json);
        fadi.apply();
        inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
    }

    private void reloadRecord()
    {
        // Reads the whole record at fires + "cured", not only its "half" child.
        manvik.getReference(fires+inflation.getString("cured", mountain)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                dinner = null;
                dinner = dataSnapshot.getValue(ConfigRecord.class);
                // A null record changes nothing, and vikram is not called, so no ads are set up in
                // this run.
                if(dinner!=null)
                {
                    fadi = inflation.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(dinner.packing);
                    fadi.putString("hanger", json);
                    // Saving the downloaded version lets the next launch take the "versions match"
                    // branch without downloading again.
                    fadi.putLong("indonesia",dinner.half);
                    fadi.apply();
                    inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
                    vikram();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {
                // Shown on every error, whatever the value of "bottom".
                Toast.makeText(malawi.this, "pocketpc", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the cached config: it decides whether ads may run in this launch, then shows the
     * launch ad and preloads the gallery ad if their rules allow it.
     */
    private void vikram()
    {
        String json = inflation.getString("hanger", mountain);
        Gson gson = new Gson();
        ashutosh = gson.fromJson(inflation.getString("hanger", mountain), RemoteConfig.class);
        // For example, with involves 30 and pepper 100, camp 45 turns "sahay" off, so every ad
        // check in this activity fails until the next launch.
        if(camp>ashutosh.involves)
        {
            fadi.putBoolean("sahay",false);
            fadi.apply();
            inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
        }
        // When beloved equals pedal, no ads are set up and error toasts are turned on instead.
        if(ashutosh.beloved.equals(pedal))
        {
            fadi.putBoolean("bottom",true);
            fadi.apply();
            inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);

        }
        else
        {
            // AdRule is built from an empty string rather than from null when the field is
            // absent.
            if(ashutosh.prabhat21==null){ashutosh.prabhat21="";}AdRule rule = new AdRule(ashutosh.prabhat21);

            // Both checks need "namasyu" below 1 and "sahay" still true; the first also needs
            // shouldShow to accept.
            if(AdHelper.showCount(malawi.this, launchAdName)<rule.dailyShowLimit&&AdHelper.clickCount(malawi.this, launchAdName)<rule.dailyClickLimit&&inflation.getLong("namasyu", 0)<1&&inflation.getBoolean("sahay", false))
            {
                if (AdHelper.shouldShow(malawi.this, launchAdName, rule.skipFirst, rule.showEveryNTime,rule.maxAdsShown))
                {
                    AdHelper.setAdType(rule.adType);
                    AdHelper.loadAndShow(rule.adName,malawi.this, rule.delay,launchAdName);
                }
            }
            // prabhat22 holds the gallery ad rule that showGalleryAd and onResume also read.
            if(ashutosh.prabhat22==null){ashutosh.prabhat22="";}
            AdRule preloadRule = new AdRule(ashutosh.prabhat22);

            // It is only preloaded here; showGalleryAd shows it later when the adapter's counter
            // passes its threshold.
            if(AdHelper.showCount(malawi.this, galleryAdName)<preloadRule.dailyShowLimit&&AdHelper.clickCount(malawi.this, galleryAdName)<preloadRule.dailyClickLimit&&inflation.getLong("namasyu", 0)<1&&inflation.getBoolean("sahay", false))
            {

                AdHelper.setAdType(preloadRule.adType);
                AdHelper.preload(preloadRule.adName,malawi.this, galleryAdName);

            }
        }
    }

    /**
     * Reports whether the external storage write permission is granted; onClick and the save and
     * share paths depend on it from API 23 on.
     */
    public boolean datasheet()
    {
        return ContextCompat.checkSelfPermission(malawi.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setter used by DecodeTask to record the bitmap now shown in the preview.
     */
    static void launching(malawi leap, Bitmap parkerputer)
    {
        leap.digitally = parkerputer;
    }

    /**
     * Static setter used by DecodeTask to clear the task reference once it has finished.
     */
    static void laminate(malawi smart, DecodeTask foibron )
    {
        smart.fibre = foibron;
    }

    /**
     * setResult(-1) is Activity.RESULT_OK, and the counters in onWallpaperSet() move only after
     * setWallpaper succeeds.
     */
    private void setAsWallpaper(int item)
    {
        // The stream comes from kidney at the gallery position and is closed by try-with-resources
        // even if setWallpaper throws.
        try (InputStream wall = getResources().openRawResource(kidney.get(item)))
        {
            setWallpaper(wall);
            setResult( -1);
            onWallpaperSet();
        }
        catch (IOException e)
        {
            // An IOException skips the counters and the next screen; it is only logged.
            Log.e("titten", e.getMessage());
        }
    }

    /**
     * Uses the same gating as the second check in vikram, but acts only when isPreloaded also returns
     * true.
     */
    private void showGalleryAd()
    {
        // Called from the adapter when enough items have been drawn.
        Gson gson = new Gson();
        ashutosh = gson.fromJson(inflation.getString("hanger", mountain), RemoteConfig.class);
        if(ashutosh.prabhat22==null){ashutosh.prabhat22="";}AdRule rule = new AdRule(ashutosh.prabhat22);

        if(AdHelper.showCount(malawi.this,galleryAdName)<rule.dailyShowLimit&&AdHelper.clickCount(malawi.this,galleryAdName)<rule.dailyClickLimit&&inflation.getLong("namasyu", 0)<1&&inflation.getBoolean("sahay", false))
        {
            if (AdHelper.shouldShow(malawi.this,galleryAdName, rule.skipFirst, rule.showEveryNTime,rule.maxAdsShown))
            {
                // If no ad has been preloaded, nothing is shown and nothing is loaded here;
                // onResume or vikram does the loading.
                if(AdHelper.isPreloaded(this))
                {
                    AdHelper.showPreloaded(malawi.this, rule.delay,galleryAdName);

                }
            }
        }
    }

    /**
     * Turns two string arrays of resource names into resource IDs of type amalendu. Names that do
     * not resolve (ID 0) are skipped, so a list can be shorter than its array; the full-image and
     * thumbnail lists line up by position only when every name resolves.
     */
    private void thrillers(Resources res, String packageName, int snehinabettaArray, int kiranArray)
    {
        String[] snehinabetta = res.getStringArray(snehinabettaArray);
        for (String snehindas : snehinabetta)
        {
            int resId = res.getIdentifier(snehindas, amalendu, packageName);
            if (resId != 0)
            {
                kidney.add(resId);
            }
        }

        String[] kiranArr = res.getStringArray(kiranArray);
        for (String kiran : kiranArr)
        {
            int resId = res.getIdentifier(kiran, amalendu, packageName);
            if (resId != 0)
            {
                snehin.add(resId);
            }
        }
    }

    private void lantern()
    {
        // The capacity of 24 is only a starting size; the lists grow as needed.
        snehin = new ArrayList<Integer>(24);
        kidney = new ArrayList<Integer>(24);

        thrillers(getResources(), getApplication().getPackageName(), R.array.fullerton, R.array.infamous);
    }

    /**
     * Called after the wallpaper is set: it bumps the "entre" and "paranjay" counters, records a
     * message in "veritas" and opens the breakfasts screen.
     */
    public void onWallpaperSet()
    {
        fadi = inflation.edit();
        fadi.putString("veritas",inflation.getString("umaprasad", mountain));
        fadi.putLong("entre",inflation.getLong("entre", 0)+1);
        fadi.putLong("paranjay",inflation.getLong("paranjay", 0)+1);
        fadi.apply();
        inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
        Intent outpost;
        outpost = new Intent(this, breakfasts.class);
        startActivity(outpost);
    }

    /**
     * Called after a successful save: it records the saved file's name parts in "veritas", bumps
     * "sulfur" and "disposal" and opens the breakfasts screen.
     */
    public void onImageSaved()
    {
        fadi = inflation.edit();
        fadi.putString("veritas",inflation.getString("pick", mountain)+inflation.getString("march", mountain)+impressed+bilder+twiki+rashmil);
        fadi.putLong("sulfur",inflation.getLong("sulfur", 0)+1);
        fadi.putLong("disposal",inflation.getLong("disposal", 0)+1);
        fadi.apply();
        inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
        Intent outpost;
        outpost = new Intent(this, breakfasts.class);
        startActivity(outpost);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.module:
                // On API 23 and later the permission is checked at run time; when it is missing,
                // saga records the action so it can resume after the user answers.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if (datasheet())
                    {
                        // onImageSaved runs only when save reports success.
                        if (save(shoorsen.getSelectedItemPosition()))
                            onImageSaved();
                    }
                    else
                    {
                        saga=1;
                        requestStoragePermission();
                    }
                }
                else
                {
                    if (save(shoorsen.getSelectedItemPosition()))
                        onImageSaved();
                }
                break;
            case R.id.proves:
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if (datasheet())
                    {
                        share(shoorsen.getSelectedItemPosition());
                    }
                    else
                    {
                        saga=2;
                        requestStoragePermission();
                    }
                }
                else
                {
                    share(shoorsen.getSelectedItemPosition());
                }
                break;
            case R.id.outfitters:
                // Setting the wallpaper needs no storage permission, so there is no check here.
                setAsWallpaper(shoorsen.getSelectedItemPosition());
                break;
        }
    }

    /**
     * Decodes the full image, writes it as a PNG into the sammy folder under the cache directory
     * and offers it through a share chooser with a FileProvider content URI.
     */
    private void share(int pos)
    {
        InputStream raw = getResources().openRawResource(kidney.get(pos));
        Bitmap image = BitmapFactory.decodeStream(raw);
        try
        {
            raw.close();
            File cachePath = new File(getCacheDir(), sammy);
            cachePath.mkdirs();
            // The write path joins toby right after the folder, while the URI below uses the
            // folder and file name, so both name the same file only when toby is a path separator.
            FileOutputStream stream = new FileOutputStream(cachePath +toby+hammer+twiki+glazing);
            // PNG is lossless, so the quality argument has no effect on the result.
            image.compress(Bitmap.CompressFormat.PNG,pepper, stream);
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // On a write failure nothing is shared.
            return;
        }
        File imagePath = new File(getCacheDir(), sammy);
        File newFile = new File(imagePath, hammer+twiki+glazing);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        Uri contentUri = FileProvider.getUriForFile(this, "com.lanvonix.pinkbackgroundsimages", newFile);

        if (contentUri != null)
        {
            Intent hotel = new Intent();
            hotel.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI.
            hotel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            hotel.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            hotel.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(hotel, reilly));
        }
    }

    @Override
    protected void onDestroy()
    {
        // Ads are released before the activity goes away.
        AdHelper.release(this);
        super.onDestroy();

        // A decode still running is cancelled so it cannot touch this activity's views after it is
        // destroyed.
        if (fibre != null&&fibre.getStatus() != AsyncTask.Status.FINISHED)
        {
            fibre.cancel(true);
            fibre = null;
        }
    }

    /**
     * Each new selection stops an unfinished decode, using requestCancelDecode as well as cancel,
     * and then starts a new one for the selected position.
     */
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
    {
        if (fibre != null&&fibre.getStatus() != AsyncTask.Status.FINISHED)
        {
            fibre.ringtones();
        }

        // While accessed is true, selections start no decode.
        if( !accessed)
        {
            fibre = (DecodeTask) new DecodeTask(this).execute(new Integer[]
                    {
                            position
                    });
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        int abhay=0;
        inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);

        // onCreate resets andover to 0, so the first resume makes it 1 and skips the block below;
        // later resumes mean the user came back to this screen.
        andover+=1;
        if(inflation.getString("dolphin", mountain).equals(reflection))
        {

        }
        if(andover>1)
        {
            if(andover==2)
            {
                // On the second resume both branches together always add exactly one, so abhay
                // ends at 1 whatever "dolphin" holds.
                if(!inflation.getString("dolphin", mountain).equals(wajeeh))
                {
                    abhay=abhay+1;
                }
                if(inflation.getString("dolphin", mountain).equals(wajeeh))
                {
                    abhay=abhay+1;
                }
            }
            if(andover>2)
            {
                abhay=abhay+1;
            }
            if(abhay>0)
            {
                // On return to this screen, the gallery ad is loaded again under the same rule and
                // gates as showGalleryAd, so one is ready for the adapter's next threshold.
                if(ashutosh.prabhat22==null){ashutosh.prabhat22="";}AdRule rule = new AdRule(ashutosh.prabhat22);

                if(AdHelper.showCount(malawi.this,galleryAdName)<rule.dailyShowLimit&&AdHelper.clickCount(malawi.this,galleryAdName)<rule.dailyClickLimit&&inflation.getLong("namasyu", 0)<1&&inflation.getBoolean("sahay", false))
                {
                    // A preloaded ad for another name is released and replaced by one for
                    // galleryAdName.
                    if (AdHelper.isPreloaded(this))
                    {
                        // The calls are skipped while AdHelper.textiles already equals galleryAdName.
                        if (!AdHelper.textiles.equals(galleryAdName))
                        {
                            AdHelper.release(this);

                            AdHelper.setAdType(rule.adType);
                            AdHelper.preload(rule.adName,malawi.this,galleryAdName);
                        }
                    }
                    else
                    {

                        AdHelper.setAdType(rule.adType);
                        AdHelper.preload(rule.adName,malawi.this,galleryAdName);
                    }
                }
            }
            if(abhay==0)
            {
                finish();
            }
        }
    }

    public void onNothingSelected(AdapterView<?> p1)
    {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Only the first result is checked; it belongs to the first permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if(saga==1)
            {
                if (save(shoorsen.getSelectedItemPosition()))
                    onImageSaved();

            }
            if(saga==2)
            {
                share(shoorsen.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        AdHelper.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Copies the selected image's raw resource into public Downloads and registers it with
     * MediaStore. It returns false on an IOException.
     */
    private boolean save(int pos)
    {
        Bitmap image = BitmapFactory.decodeStream(getResources().openRawResource(kidney.get(pos)));

        // The file name uses fullerton at the same position, which names the same image as kidney
        // only when every fullerton entry resolved.
        bilder = getResources().getStringArray(R.array.fullerton)[pos];

        // Like share(), the path joins toby directly after the directory, so toby must be a
        // separator for the file to land inside Downloads.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + toby + inflation.getString("march", mountain)+impressed+bilder+twiki+rashmil;
        File file = new File(path);

        // The resource is looked up again by name rather than taken from kidney.
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(bilder,amalendu, getPackageName()));

        try
        {
            copy(inputStream, file);
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates missing parent folders, copies the stream into dst and then registers the file with
     * MediaStore. Any IOException propagates to the caller.
     */
    public void copy(InputStream in, File dst) throws IOException
    {
        dst.getParentFile().mkdirs();
        dst.createNewFile();

        // createNewFile does nothing when the file exists, and the stream truncates it, so saving
        // the same name again replaces the old content.
        FileOutputStream out = new FileOutputStream(dst);
        byte[] buffer = new byte[1024];
        int len;
        // read returns -1 at end of stream, so the loop stops there.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();

        // Registering runs only after both streams have closed without an exception.
        registerImage(dst);
    }

    /**
     * Inserts a MediaStore image row; the column names and values come from configured preference
     * strings, and the date is the current time in milliseconds.
     */
    private void registerImage(File file)
    {
        ContentValues values = new ContentValues();
        values.put(impressed+high, file.getAbsolutePath());
        values.put(interpro, hammer+"/*");
        values.put(tata, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Decodes one full-size image off the main thread and shows it in the preview, unless the task
     * was cancelled or the decode was stopped first.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap>
    {
        BitmapFactory.Options donkey;
        malawi activity;

        DecodeTask(malawi activity)
        {
            this.activity = activity;
            // A fresh Options per task means requestCancelDecode in ringtones affects only this
            // task's decode.
            donkey = new BitmapFactory.Options();
            donkey.inDither = false;
            donkey.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Cancels both the pending bitmap decode and the task itself; onItemSelected calls it when
         * a newer item is selected.
         */
        void ringtones()
        {
            donkey.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... pos)
        {
            if (isCancelled())
            {
                return null;
            }
            try
            {
                // Running out of memory during decode returns null instead of crashing;
                // onPostExecute then does nothing.
                return BitmapFactory.decodeResource(activity.getResources(), activity.kidney.get(pos[0]),donkey);
            }
            catch(OutOfMemoryError e)
            {
                return null;
            }
        }

        @Override protected void onPostExecute(Bitmap third) {
            if(third==null){return;}
            // mCancel is set by requestCancelDecode, so a stopped decode is discarded even if it
            // returned a bitmap.
            if(!isCancelled()&&donkey.mCancel==false)
            {
                // The old bitmap is recycled before the new one replaces it; launching then
                // records the new one, so a later task can recycle it in turn.
                if(activity.digitally !=null)
                {
                    activity.digitally.recycle();
                }
                ImageView view = activity.deleted;
                view.setImageBitmap(third);

                malawi.launching(activity, third);

                Drawable baby = view.getDrawable();
                baby.setFilterBitmap(true);
                baby.setDither(true);
                view.postInvalidate();

                malawi.laminate(activity,null);
            }
            else
            {
                // A bitmap that arrives after cancellation is recycled right away, since nothing
                // displays it.
                third.recycle();
            }
        }
    }

    /**
     * Returns true when the folder exists or was created; it logs and returns false when mkdirs
     * fails.
     */
    public static boolean cheeks(String pathname)
    {
        File directory = new File(pathname);
        if (!directory.exists())
        {
            if (!directory.mkdirs()) {
                Log.e("jacqueline :: ","exhaust");
                return false;
            }
        }
        return true;
    }

    /**
     * True only when isGooglePlayServicesAvailable returns SUCCESS; any other status makes
     * onCreate skip the database.
     */
    public boolean limiting(Context context)
    {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS;
    }

    // Decodes the XOR-encoded raw config and stores its quoted key/value pairs in the preferences.
    private String loadSettings()
    {
        InputStream is = null;
        BufferedReader reader = null;
        try
        {
            is = getResources().openRawResource(R.raw.camaro);
            reader = new BufferedReader(new InputStreamReader(is));
            // available() is used as the size of the whole resource, and a single read fills the
            // buffer.
            char[] dolphinaddict = new char[is.available()];
            reader.read(dolphinaddict);
            reader.close();
            // The key passed to heating is itself built by shakyasinha from two fixed strings.
            String tt= heating(new String(dolphinaddict), shakyasinha("com.lanvonix.pinkbackgroundsimagesgoogle", "segamisdnuorgkcabknip.repapllawknip.moc"));
            fadi = inflation.edit();
            String[] rows = tt.split("\n");
            for (int row = 0; row < rows.length; row++)
            {
                // Splitting on double quotes puts the key at index 1 and the value at index 3; for
                // example, a line "k": "v" splits into "", k, ": ", v, so k maps to v. Lines with
                // fewer than four parts are skipped.
                String[] keyValue=rows[row].split("\"");
                if(keyValue.length>3)
                {
                    fadi.putString(keyValue[1], keyValue[3]);
                }
            }
            fadi.apply();
            inflation = getSharedPreferences("talbot", Context.MODE_PRIVATE);
        }
        catch (IOException e)
        {
            Log.e("ContentValues", e.getMessage());
        }
        finally
        {
            try
            {
                if (reader != null)
                {
                    reader.close();
                }
            }
            catch (IOException e)
            {
                Log.e("ContentValues", e.getMessage());
            }
        }
        // The return value is always an empty string; callers use only the saved preferences.
        return "";
    }

    private void strength()
    {
        target=0;
        // setContentView is called before lantern and again after it, so the views are looked up
        // in the layout set last.
        setContentView(R.layout.automatic);

        lantern();
        setContentView(R.layout.automatic);
        shoorsen = ((Gallery)findViewById(R.id.taraksh));
        // The adapter reads snehin, so lantern must have filled it before this line.
        shoorsen.setAdapter(new ImageAdapter(this));
        shoorsen.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires once the gallery settles rather
        // than for each item passed.
        shoorsen.setCallbackDuringFling(false);
        findViewById(R.id.outfitters).setOnClickListener(this);
        findViewById(R.id.module).setOnClickListener(this);
        findViewById(R.id.proves).setOnClickListener(this);
        deleted = ((ImageView)findViewById(R.id.history));
    }

    // XORs hex-encoded input with the repeated key and returns the plain text.
    private static String heating(String input, String myKey)
    {
        StringBuilder output = new StringBuilder();
        // The key is doubled until it has at least one character per output byte; for example, a
        // 6-character input needs 3 key characters, so a 1-character key grows to 4.
        for (; myKey.length() < input.length() / 2; myKey += myKey) {
        }
        for (int i = 0; i < input.length(); i += 2) {
            // Each two hex digits form one byte, which is XORed with the key character at the same
            // byte index; an odd input length makes substring throw on the last digit.
            int c = Integer.parseInt(input.substring(i, i + 2), 16);
            c ^= myKey.charAt(i / 2);
            output.append(Character.toString((char) c));
        }
        return output.toString();
    }

    // XORs input with the repeated key and returns the result as hex.
    private static String shakyasinha(String input, String key)
    {
        String output = "";
        // The key is doubled until it is at least as long as the input, so every character has a
        // key character.
        for (; key.length() < input.length(); key += key) {
        }
        for (int i = 0; i < input.length(); i++)
        {
            int msg = Integer.valueOf(input.charAt(i));
            int ekey = Integer.valueOf(key.charAt(i));
            int xord = msg ^ ekey;
            String hex = Integer.toHexString(xord);
            // Values under 16 are padded to two digits; for example, 0xA becomes "0a". Values
            // above 0xFF give more digits.
            if (hex.length() < 2)
            {
                hex = "0" + hex;
            }
            if (i == 0)
            {
                output = hex;
            } else
            {
                output = output + hex;
            }
        }
        return output;
    }

    /**
     * True only when an active network exists and reports connected.
     */
    private boolean honestly()
    {
        ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectionManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private class ImageAdapter extends BaseAdapter
    {
        private LayoutInflater tamra;
        malawi activity;
        ImageAdapter(malawi ctx)
        {
            activity = ctx;
            tamra = ctx.getLayoutInflater();
        }

        /**
         * The item count is the number of thumbnails that resolved, not the length of the name
         * array.
         */
        public int getCount()
        {
            return activity.snehin.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view;
            // target here is the activity's counter, the same field as activity.target below.
            target++;
            // The config is re-parsed on every call, so changes written by reloadRecord apply
            // without rebuilding the adapter.
            ashutosh = new Gson().fromJson(inflation.getString("hanger", mountain), RemoteConfig.class);
            if (ashutosh!= null)
            {
                if(skies==0)
                {
                    // The first ad needs routines + 6 calls; for example, routines 10 triggers on
                    // the 16th getView. Each later ad needs theorem + 1 calls after the previous
                    // attempt.
                    if(activity.target-5>ashutosh.routines)
                    {
                        activity.showGalleryAd();
                        activity.target=0;
                        // The counter and skies change even when showGalleryAd shows nothing, so
                        // the next threshold counts from here.
                        skies+=1;
                    }
                }
                else
                {
                    if(activity.target>ashutosh.theorem)
                    {
                        activity.showGalleryAd();
                        activity.target=0;
                        skies+=1;
                    }
                }
            }

            if (convertView == null)
            {
                // The psychology layout's root must be an ImageView, because it is cast here.
                view = (ImageView) tamra.inflate(R.layout.psychology, parent, false);
            } else
            {
                view = (ImageView) convertView;
            }
            // position indexes snehin, whose size is what getCount reports.
            int resId = activity.snehin.get(position);
            ((ImageView) view).setImageResource(resId);
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null)
            {
                drawable.setDither(true);
            } else
            {
                // A thumbnail with no drawable is only logged; the view is still returned.
                Log.e("krishnadeva",String.format("beetle", resId, position));
            }
            return view;
        }
    }
}
