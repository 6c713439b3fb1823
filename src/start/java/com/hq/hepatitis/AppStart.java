/*
 * Runs as a JUnit test under Robolectric. It sets up the shared Harness, fakes external storage
 * space, and builds the launcher activity or a named one. It then follows up to four screens. For
 * each it idles the main looper for five simulated seconds, prints the visible texts and any
 * showing dialog, and builds the next activity the current one started.
 */
package com.hq.hepatitis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * The start command (not a test): starts the backend replacement on 127.0.0.1 and launches the app under Robolectric,
 * from its manifest's launcher, or from the screen named by -Dscreen=... (a try behind the certificate check), then
 * prints what the screen shows, and what the next screens show as the app moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Harness.setUp();
        System.out.println("backend replacement: " + System.getProperty("hepatitis.base_url"));
        Application app = RuntimeEnvironment.getApplication();
        // Registers 1,048,576 blocks for external storage, half of them free and available, so
        // code that checks free space gets numbers.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        String screen = System.getProperty("start.screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first launcher activity the manifest resolves is used; an empty result throws.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(app, launcher.activityInfo.name);
        } else {
            // A name containing a dot is taken as a full class name; otherwise find looks it up by
            // simple name among the manifest's activities.
            intent = new Intent().setClassName(app, screen.contains(".") ? screen : find(screen));
        }
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int step = 0; step < 4 && activity != null; step++) {
            // 50 rounds of 100 ms of simulated time give the screen five seconds for timers and
            // callbacks; the real 20 ms sleeps let answers from other threads arrive.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // A screen that finished itself is still printed, marked closed.
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : "") + " ==");
            System.out.print(Harness.screen(activity));
            // Only the next activity this one started is followed; with none, the loop ends.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static String find(String simpleName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // Matching on the dotted suffix keeps a name such as Login from matching DoctorLogin;
            // the first match wins.
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + simpleName);
    }
}
