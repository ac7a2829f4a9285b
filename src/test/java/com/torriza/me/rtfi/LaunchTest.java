package com.torriza.me.rtfi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start (README): launches it as a phone's launcher would and writes a picture of the
 * tour and of the main screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherShowsTourThenMainScreenWithItsTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found by resolving a MAIN/LAUNCHER intent limited to the app's
        // package, and the first match is taken.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        launch.setClassName(RuntimeEnvironment.getApplication(), name);

        Activity tour = start(Class.forName(name), launch);
        snapshot(tour, "target/tour.png");
        View root = tour.getWindow().getDecorView();
        // Two next taps and a finish tap step through the tour's pages; the tags are looked up
        // across the whole window.
        root.findViewWithTag("next").performClick();
        root.findViewWithTag("next").performClick();
        root.findViewWithTag("finish").performClick();

        // Finishing the tour asks for the next screen, and that intent is then started as Android
        // would start it.
        Intent next = shadowOf(tour).getNextStartedActivity();
        Activity main = start(Class.forName(next.getComponent().getClassName()), next);
        snapshot(main, "target/main.png");

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Todo", tabs.getTabAt(0).getText().toString());
        assertEquals("Done", tabs.getTabAt(1).getText().toString());
        assertEquals("Analysis", tabs.getTabAt(2).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> type, Intent intent) {
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent)
                .setup().visible().get();
        // Idling the main looper runs the messages posted during setup before the screen is drawn
        // or inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static void snapshot(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, so a view that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
                Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream opens only if the target
        // directory exists.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
