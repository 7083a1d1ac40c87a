/*
 * Checks under Robolectric that an ImageView holding a ColorDrawableExt of 30 by 20 measures to
 * exactly 30 by 20.
 */
package app.ralnovan.assistant.graphics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorDrawableExtTest {
    @Test
    public void sizesAViewThatWrapsIt() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawableExt(0xFF3366CC, 30, 20));
        // UNSPECIFIED puts no bound on either side, so the measured size comes from the drawable's
        // intrinsic size alone.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        assertEquals(30, view.getMeasuredWidth());
        assertEquals(20, view.getMeasuredHeight());
    }
}
