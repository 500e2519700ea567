/*
 * Finds the launcher activity whose class name ends with the requested name and starts it. It then
 * keeps starting whatever activity the current one launched, until one starts nothing, and draws
 * that last screen into a PNG. The launch property picks the entry and defaults to Home.
 */
package com.valmevan.app.easycricketprediction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: launches the manifest's launcher entry named by
 * -Dlaunch (Home unless told Homeuploads or newresultactivity), follows each activity that the
 * showing one starts, and writes a screenshot of the last screen to target/. Not a test: run it
 * with mvn test -Dtest=Start [-Dlaunch=Homeuploads].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        String name = System.getProperty("launch", "Home");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent intent = null;
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // Matching the suffix after a dot lets a short name such as Home select the full class
            // name; if several entries match, the last one found wins.
            if (entry.activityInfo.name.endsWith("." + name)) {
                intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        if (intent == null) {
            throw new IllegalArgumentException("no launcher entry " + name);
        }
        Activity activity;
        // Each pass launches the started intent with its extras and idles the looper, so the new
        // screen can start the next one before the loop checks for it.
        do {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null);

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode lets the decor view actually draw into this ARGB bitmap; the file
        // is named after the last activity's simple name under target.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
