/*
 * Gives every Robolectric test one shared start. Before each test, fresh resets AdHelper's mutable
 * statics, the database root and FileProvider's cached roots. The static helpers launch the main
 * activity, run the countdown screen round trip and compare shown bitmaps with drawables. The last
 * launch is kept in launched, which countdown and several tests use after launch returns.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared set-up: each test starts with AdHelper's static state and the database empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void fresh() throws Exception {
        // AsyncTasks run inline on the calling thread, so their work is done by the time the call
        // that started them returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        for (Field field : AdHelper.class.getDeclaredFields()) {
            // Every static non-final field goes back to its type's default: 0, 0L or false for
            // int, long and boolean, and null for any other type.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                field.set(null, type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : type == boolean.class ? (Object) false : null);
            }
        }
        // Writing null at the root empties the database before the test runs.
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
        // FileProvider keeps the roots it found, but each test has its own cache folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static SharedPreferences prefs() {
        // Mode 0 is private mode; every test reads and plants values in this one preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("talbot", 0);
    }

    static void settle() {
        // Runs every task queued on the main looper now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<malawi> launched;

    static malawi launch() {
        // setup takes the activity through create, start, post-create and resume.
        launched = Robolectric.buildActivity(malawi.class).setup();
        settle();
        return launched.get();
    }

    /** Runs the countdown screen that from started for a result, hands that result back and resumes from. */
    static command countdown(ActivityController<? extends Activity> from) {
        // Taking the intent removes it from the queue, so a later peek sees only newer starts.
        ShadowActivity.IntentForResult started = shadowOf(from.get()).getNextStartedActivityForResult();
        from.pause().stop();
        command screen = Robolectric.buildActivity(command.class, started.intent).setup().get();
        // Advancing the clock by the delay carried in the intent, or 0 if it is absent, lets the
        // screen's timed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started.intent.getLongExtra("amarillo", 0)));
        from.restart().start();
        // The screen's result code and intent are delivered before resume, as the framework would
        // deliver them.
        shadowOf(from.get()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        from.resume();
        settle();
        return screen;
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int drawableId(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    static Bitmap drawable(String name) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId(name));
    }
}
