/*
 * Runs the app's start as Robolectric hosts it, on a 360x640dp xhdpi screen with native drawing.
 * It serves the data file, optionally writes a saved account, then launches the launcher intent.
 * It keeps bringing up each activity the app starts until five seconds pass with no new one, then
 * prints the screen class, title and texts and writes the screen out as a PNG. System properties
 * data, account and png select the inputs and the output file.
 */
package com.dalranix.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start under Robolectric, its host here: the stand-in server with a data file
 * (-Ddata, the sample by default), its address in the app's server setting, the launcher activity,
 * then the screen the app settles on, printed and written to target/screen.png.
 * -Daccount=user:password:userId stands for an account saved by an earlier log-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        serve(System.getProperty("data", "stubs/server/sample-data.json"));
        System.out.println("server: " + server.getUrl());
        String account = System.getProperty("account");
        if (account != null) {
            // Expects exactly user:password:userId; with fewer than three parts it throws, and a
            // colon inside the password shifts the fields.
            String[] a = account.split(":");
            // commit writes synchronously, so the account is saved before the launcher activity
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("SchoolMobile_cfg", Context.MODE_PRIVATE).edit()
                    .putString("userName", a[0]).putString("passWord", a[1]).putString("userId", a[2]).commit();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails when the manifest declares no launcher activity.
        assertNotNull("no launcher activity", launch);
        Activity current = bringUp(launch);
        // Each newly started activity restarts the five-second window, so a chain of screens from
        // splash to login to main is followed to its end.
        long quietUntil = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            // Takes one started intent per pass; any further ones are picked up on later passes.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                current = bringUp(next);
                quietUntil = System.currentTimeMillis() + 5000;
            }
            // Real sleeping gives the app's background calls wall-clock time to finish.
            Thread.sleep(20);
        }
        // Screens without the header title print an empty title.
        TextView title = current.findViewById(R.id.title_name);
        System.out.println("screen: " + current.getClass().getName());
        System.out.println("title: " + (title == null ? "" : title.getText()));
        System.out.println("texts: " + texts(current));
        writePng(current, System.getProperty("png", "target/screen.png"));
        System.out.println("png: " + System.getProperty("png", "target/screen.png"));
    }

    /** Draws the activity's window as the screen shows it. */
    static void writePng(Activity current, String path) throws Exception {
        View root = current.getWindow().getDecorView();
        // At xhdpi the density is 2, so the 360x640dp screen gives a 720x1280 pixel bitmap.
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays the window out explicitly at the full screen size, since it is not
        // attached to a real display.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap with white first, so transparent areas of the window do not come out
        // transparent in the file.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity bringUp(Intent intent) throws ClassNotFoundException {
        // Relies on the intent naming an explicit component; the activity class is loaded by that
        // name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
