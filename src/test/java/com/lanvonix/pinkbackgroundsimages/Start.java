/*
 * Starts whatever activity the package manager lists as the app's launch entry and waits for the
 * R.id.history preview to get a drawable. It then prints the activity class, the gallery's item
 * count, and the preview's size and top-left pixel colour. Last, it draws the whole window into
 * target/start.png. Native graphics mode makes the bitmaps hold rendered pixels, so the printed
 * colour and the screenshot show real output.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the app from the manifest's launcher entry and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name from the launch intent, so the test follows the manifest
        // instead of naming an activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ImageView preview = activity.findViewById(R.id.history);
        // Up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in all,
        // leave time for work to post its result. The loop stops as soon as the preview has a
        // drawable.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("gallery: " + ((Gallery) activity.findViewById(R.id.taraksh)).getCount() + " images");
        // A null drawable prints "empty"; otherwise pixel (0, 0) is printed as ARGB hex, for
        // example ffffffff for opaque white.
        Bitmap image = preview.getDrawable() == null ? null : ((BitmapDrawable) preview.getDrawable()).getBitmap();
        System.out.println("preview: " + (image == null ? "empty" : image.getWidth() + "x" + image.getHeight() + ", colour #" + Integer.toHexString(image.getPixel(0, 0))));
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current laid-out size, so it relies on setup() having
        // measured the window.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
