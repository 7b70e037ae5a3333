/*
 * Exercises the gallery screen's buttons against Robolectric shadows. Browsing shows the chosen
 * full image, and the wallpaper button sets that image and opens the result screen. Save writes
 * the image into Downloads and registers it with MediaStore, and share sends a cached PNG through
 * FileProvider. Save and share first ask for storage permission and go on from
 * onRequestPermissionsResult only on a grant. Expected names, counters and paths are built from
 * values the app keeps in prefs, so the tests follow whatever those hold. The last test checks the
 * static folder helper directly.
 */
package com.lanvonix.pinkbackgroundsimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

public class GalleryActionsTest extends AppTestBase {
    /**
     * The array entries are drawable names, so an image's position maps, through drawable(), to
     * the bitmap it should show.
     */
    static String imageName(malawi activity, int position) {
        return activity.getResources().getStringArray(R.array.fullerton)[position];
    }

    static void grant() {
        // Grants both storage permissions to the application, so permission checks made afterwards
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void browseShowsTheSelectedFullImage() {
        malawi activity = launch();
        Gallery gallery = activity.findViewById(R.id.taraksh);
        // The selection is delivered through the main looper, so settle must run before the image
        // is read.
        gallery.setSelection(2);
        settle();
        assertTrue(shown(activity.findViewById(R.id.history)).sameAs(drawable(imageName(activity, 2))));
    }

    @Test
    public void setAsWallpaperSetsImageCountsAndOpensResult() throws Exception {
        malawi activity = launch();
        ((Gallery) activity.findViewById(R.id.taraksh)).setSelection(1);
        settle();
        activity.findViewById(R.id.outfitters).performClick();
        // The system wallpaper must be the very image selected at position 1.
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(drawable(imageName(activity, 1))));
        // Each of the two counters rises by exactly one per click, and a remembered value is set
        // from a stored one.
        assertEquals(1, prefs().getLong("entre", 0));
        assertEquals(1, prefs().getLong("paranjay", 0));
        assertEquals(prefs().getString("umaprasad", ""), prefs().getString("veritas", ""));
        // The result screen opens after the wallpaper is set.
        assertEquals(breakfasts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWritesDownloadRegistersItAndOpensResult() throws Exception {
        malawi activity = launch();
        grant();
        // The file name is built from four stored values around the image name, the same name the
        // save writes to.
        String name = prefs().getString("march", "") + prefs().getString("artillery", "") + imageName(activity, 0) + prefs().getString("venu", "") + prefs().getString("undertaken", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // an earlier save of the same image is replaced, not added to
        saved.getParentFile().mkdirs();
        // The file already holds three bytes, which the save must overwrite rather than add to.
        Files.write(saved.toPath(), new byte[] {1, 2, 3});
        activity.findViewById(R.id.module).performClick();
        // The saved file must match the drawable's raw resource byte for byte.
        assertArrayEquals(activity.getResources().openRawResource(drawableId(imageName(activity, 0))).readAllBytes(), Files.readAllBytes(saved.toPath()));
        // The first insert registers the file with MediaStore under its full path, with a wildcard
        // MIME type built from a stored prefix and a positive date taken.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(prefs().getString("ajax", "") + "/*", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.getAsLong(MediaStore.Images.Media.DATE_TAKEN) > 0);
        assertEquals(1, prefs().getLong("sulfur", 0));
        assertEquals(1, prefs().getLong("disposal", 0));
        // The remembered value is a stored prefix followed by the file name.
        assertEquals(prefs().getString("pick", "") + name, prefs().getString("veritas", ""));
        assertEquals(breakfasts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsAContentUriOfTheCachedPng() throws Exception {
        malawi activity = launch();
        grant();
        activity.findViewById(R.id.proves).performClick();
        // The started activity is a chooser, whose EXTRA_INTENT carries the actual send intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name, under which FileProvider serves this URI.
        assertEquals("com.lanvonix.pinkbackgroundsimages", uri.getAuthority());
        assertEquals(uri, send.getData());
        // The URI is set as data too, and the read-grant flag lets the receiving app open it.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The PNG lives in a named subfolder of the cache directory, and its name is built from
        // three stored values.
        File png = new File(new File(activity.getCacheDir(), prefs().getString("displays", "")), prefs().getString("ajax", "") + prefs().getString("venu", "") + prefs().getString("seeking", ""));
        // Reading through the content resolver yields the same bytes as the file, and decoding the
        // file gives the image at position 0.
        assertArrayEquals(Files.readAllBytes(png.toPath()), activity.getContentResolver().openInputStream(uri).readAllBytes());
        assertTrue(android.graphics.BitmapFactory.decodeFile(png.getPath()).sameAs(drawable(imageName(activity, 0))));
    }

    @Test
    public void saveAsksPermissionAndResumesOnlyWhenGranted() {
        malawi activity = launch();
        activity.findViewById(R.id.module).performClick();
        // Without a grant, the click asks for write access first.
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Drains the activity the click started, so the null check after the denial sees only what
        // the denial starts.
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial starts nothing and saves nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs().getLong("sulfur", 0));

        grant();
        // Granting and replaying the result resumes the save: the counter rises and the result
        // screen opens.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, prefs().getLong("sulfur", 0));
        assertEquals(breakfasts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAsksPermissionAndResumesWhenGranted() {
        malawi activity = launch();
        activity.findViewById(R.id.proves).performClick();
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(activity).getNextStartedActivity();
        grant();
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // After the grant, share goes on to the chooser and the save counter stays at 0, so that
        // counter counts saves only.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, prefs().getLong("sulfur", 0));
    }

    @Test
    public void cheeksMakesMissingFolderAndReportsExistingOne() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made/here");
        // Two missing levels are made at once and reported true; an existing folder also gives
        // true.
        assertTrue(malawi.cheeks(folder.getPath()));
        assertTrue(folder.isDirectory());
        assertTrue(malawi.cheeks(folder.getPath()));
        File blocked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "file");
        assertTrue(blocked.createNewFile());
        // A path below a regular file cannot be made, so the result is false.
        assertFalse(malawi.cheeks(new File(blocked, "below").getPath()));
    }
}
