package com.lanvonix.pinkbackgroundsimages;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared set-up: each test starts with shailendra's static state and the database empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void fresh() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        for (Field field : shailendra.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                field.set(null, type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : type == boolean.class ? (Object) false : null);
            }
        }
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("talbot", 0);
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static malawi launch() {
        malawi activity = Robolectric.buildActivity(malawi.class).setup().get();
        settle();
        return activity;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap drawable(String name) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        return BitmapFactory.decodeResource(res, res.getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName()));
    }
}
