/*
 * Checks the static helpers of FileUtils on a Robolectric application context. The helpers turn
 * URLs into file names and MIME types, build and create storage paths, rename files, start the
 * package installer for an APK and list installed packages. Files are made under the app's files
 * and cache directories, and the package list comes from the shadowed package manager.
 */
package com.normenix.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namesFilesFromUrls()
    {
        assertEquals("game.apk", FileUtils.getFileNameFromUrl("http://host/dl/game.apk"));
        // The query string is dropped from the name.
        assertEquals("game.apk", FileUtils.getFileNameFromUrl("http://host/dl/game.apk?v=2"));
        // A null URL gives an empty string.
        assertEquals("", FileUtils.getFileNameFromUrl(null));
        String url = "http://host/a.apk";
        // The name is "apk_", then the URL's hash code, then ".apk".
        assertEquals("apk_" + url.hashCode() + ".apk", FileUtils.hashUrl2FileName(url));
    }

    @Test
    public void mimeTypesFollowTheExtension()
    {
        // The extension is matched regardless of case, since "MP3" gives audio.
        assertEquals("audio/*", FileUtils.getMIMEType(new File("a.MP3")));
        assertEquals("video/*", FileUtils.getMIMEType(new File("a.mp4")));
        assertEquals("image/*", FileUtils.getMIMEType(new File("a.png")));
        assertEquals("application/vnd.android.package-archive", FileUtils.getMIMEType(new File("a.apk")));
        assertEquals("*/*", FileUtils.getMIMEType(new File("a.txt")));
    }

    @Test
    public void storePathIsCreatedAndJoined()
    {
        // getStorePath creates the directory and returns its path with a trailing slash.
        String path = FileUtils.getStorePath("/store/apks", context);
        assertTrue(path.endsWith("/store/apks/"));
        assertTrue(new File(path).isDirectory());
        // Without the leading slash the store path is the same, and getFilePath appends a
        // separator and the name taken from the URL without its query; the expected value
        // therefore holds a doubled slash.
        assertEquals(path + File.separator + "b.png",
                FileUtils.getFilePath("http://h/b.png?x=1", context, "store/apks"));
        // One separator comes out whether or not either side already has a slash.
        assertEquals("a/b", FileUtils.joinPath("a", "b"));
        assertEquals("a/b", FileUtils.joinPath("a/", "b"));
        assertEquals("a/b", FileUtils.joinPath("a", "/b"));
    }

    @Test
    public void renamesFiles() throws Exception
    {
        File src = new File(context.getFilesDir(), "src.txt");
        File dst = new File(context.getFilesDir(), "dst.txt");
        assertTrue(src.createNewFile());
        FileUtils.rename(src.getPath(), dst.getPath());
        assertFalse(src.exists());
        assertTrue(dst.exists());
    }

    @Test
    public void installApkOpensAnExistingFile() throws Exception
    {
        // A path with no file gives false.
        assertFalse(FileUtils.installApk("/no/such.apk", context));

        File apk = new File(context.getCacheDir(), "game.apk");
        assertTrue(apk.createNewFile());
        ShadowApplication app = Shadows.shadowOf((android.app.Application) context);
        assertTrue(FileUtils.installApk(apk.getPath(), context));
        Intent intent = null;
        // The started intent may arrive only later, so the loop polls up to 100 times, 20 ms
        // apart, running the main looper each time.
        for (int i = 0; i < 100 && intent == null; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = app.getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // NEW_TASK is set because the activity is started from an application context, not from an
        // activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void listsInstalledPackages()
    {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        // The package added to the shadow package manager appears in the installed list.
        assertTrue(FileUtils.getinstalledPackage(context).contains("com.example.other"));
    }
}
