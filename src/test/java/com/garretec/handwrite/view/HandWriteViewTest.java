/*
 * Inflates the signature item layout in a plain activity, lays it out 300 px wide and drives its
 * HandWriteView with synthetic touch strokes. stroke() sends a down, move and up sequence, and
 * save() writes the pad to a temporary PNG with a 10 px margin and decodes it again, so the test
 * can check the size and the pixels of the saved image. NATIVE graphics mode makes the bitmap
 * drawing and the PNG encoding real.
 */
package com.garretec.handwrite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.dalranix.view.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** The signature pad of the OA form (layout table_item_signature): strokes, clear, and the PNG it saves for upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandWriteViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HandWriteView pad;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View item = LayoutInflater.from(activity).inflate(R.layout.table_item_signature, null);
        // The width is exactly 300 and the height is left unspecified, so the layout picks its own
        // height; layout() then gives the pad real bounds, which touch coordinates need.
        item.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        pad = item.findViewById(R.id.hwv);
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private Bitmap save() throws Exception {
        File f = tmp.newFile();
        pad.save(f.getPath(), true, 10, false);
        byte[] png = Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void savesTheStrokesCroppedToTheirBoundsPlusMargin() throws Exception {
        assertFalse(pad.isSign());
        stroke(200, 100, 250, 120);
        assertTrue(pad.isSign());
        // clear() must also reset isSign, so a cleared pad counts as unsigned again.
        pad.clear();
        assertFalse(pad.isSign());

        stroke(50, 40, 120, 60);
        assertTrue(pad.isSign());
        // pen 6 px at density 1: the stroke spans 47..123 x 37..63, plus 10 px each side
        Bitmap signature = save();
        // Width is 123 - 47 = 76 plus 2 x 10 = 96, and height is 63 - 37 = 26 plus 20 = 46.
        assertEquals(96, signature.getWidth());
        assertEquals(46, signature.getHeight());
        // (13,13) is the stroke's start, at 50 - 47 + 10 and 40 - 37 + 10, and (83,33) is its end,
        // at 120 - 47 + 10 and 60 - 37 + 10.
        assertTrue(Color.alpha(signature.getPixel(13, 13)) > 0);
        assertTrue(Color.alpha(signature.getPixel(83, 33)) > 0);
        for (int y = 0; y < signature.getHeight(); y++) {
            // Columns 0 to 7 lie in the left margin and stop short of column 10, where ink can
            // begin, so every one of their pixels must be fully transparent.
            for (int x = 0; x < 8; x++) {
                assertEquals(x + "," + y, 0, Color.alpha(signature.getPixel(x, y)));
            }
        }
    }
}
