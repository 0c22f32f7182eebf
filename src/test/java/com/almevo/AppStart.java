package com.almevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start runner (`bash run.sh start`): the host's part only. Robolectric creates the Application from the
 * manifest; this gives the device Play services (TestDevice), starts the backend stand-in, launches the LAUNCHER
 * activity, lets each screen run and follows the screen it starts, printing its name and saving a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Backend.DEFAULT_PORT);
        try {
            Application app = TestDevice.prepare();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int screen = 1; intent != null && screen <= 5; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                System.out.println("screen " + screen + ": " + type.getName());
                save(activity.getWindow().getDecorView(), "screen-" + screen + "-" + type.getSimpleName() + ".png");
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    private static void save(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
