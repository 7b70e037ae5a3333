/*
 * Shows a full-screen view with one centred white line of text taken from the "menu" extra. When
 * the "amarillo" extra is above 0, it waits that many milliseconds, returns RESULT_OK with an
 * extra keyed by the "vids" preference, and closes. It also stores the "garde" value under
 * "dolphin", which breakfasts.onResume matches against wajeeh to decide to stay open.
 */
package com.lanvonix.pinkbackgroundsimages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class command extends Activity  {
    SharedPreferences inflation;
    Bundle catalogue;
    String measure;
    long cimel;
    String offerings;

    @Override  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.catalogue = this.getIntent().getExtras();
        // Without extras, the delay is 0 and the text is empty, so no timer starts and the screen
        // stays until the user leaves it.
        if(this.catalogue == null) {
            this.cimel = 0L;
            this.measure= "";
        }
        else {
            this.cimel = this.catalogue.getLong("amarillo");
            this.measure = this.catalogue.getString("menu");
        }
        this.inflation = this.getSharedPreferences("talbot", 0);
        this.offerings = this.inflation.getString("vids", "");
        this.inflation.edit().putString("dolphin", this.inflation.getString("garde", "")).apply();
        // 1 is FEATURE_NO_TITLE and must be requested before setContentView; 1024 is
        // FLAG_FULLSCREEN.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        textView.setText(this.measure);
        // Unit 2 is sp, and colour -1 is opaque white.
        textView.setTextSize(2, 20.0f);
        textView.setTextColor(-1);
        // -2 is WRAP_CONTENT, and rule 13 is CENTER_IN_PARENT (-1 means true).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(13, -1);
        layout.addView(textView, layoutParams);
        this.setContentView(layout);
        if(this.cimel > 0L) {
            // Return a result once the given delay has passed
            new CountDownTimer(this.cimel, this.cimel) {

                @Override  public void onFinish() {
                    Intent intent = new Intent();
                    intent.putExtra(command.this.offerings, "");
                    // -1 is RESULT_OK.
                    command.this.setResult(-1, intent);
                    command.this.finish();
                }

                @Override  public void onTick(long millisUntilFinished) {
                }
            }

            .start();
        }
    }

    @Override  protected void onDestroy() {
        super.onDestroy();
    }

    @Override  protected void onResume() {
        super.onResume();
    }
}
