/*
 * Runs every test twice, once for the IndicatorDrawable in the graphics package and once for the
 * one in refreshlayout. Each instance is built by class name, and its methods and private animator
 * fields are reached by reflection. The checks cover how many petals are drawn for a given
 * percent, that start() and stop() drive the animator of the chosen style, and the intrinsic size
 * of each style. The style constants are read from the graphics copy, and the same int values are
 * passed to both copies.
 */
package app.ralnovan.assistant.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Both copies, graphics and refreshlayout, through the same calls. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class IndicatorDrawableTest {
    /**
     * The package segment of the copy under test, handed in per run from copies().
     */
    private final String copy;
    private final Context context = RuntimeEnvironment.getApplication();

    public IndicatorDrawableTest(String copy) {
        this.copy = copy;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> copies() {
        return Arrays.asList(new Object[]{"graphics"}, new Object[]{"refreshlayout"});
    }

    /**
     * A copy without a public (Context, int) constructor makes this throw, which fails the test
     * rather than skipping it.
     */
    private Drawable create(int style) throws Exception {
        return (Drawable) Class.forName("app.ralnovan.assistant." + copy + ".IndicatorDrawable")
                .getConstructor(Context.class, int.class).newInstance(context, style);
    }

    /**
     * getMethod matches the parameter type exactly, so a float setter must be looked up with
     * float.class, not Float.class.
     */
    private static void call(Drawable drawable, String method, Class<?> type, Object value) throws Exception {
        drawable.getClass().getMethod(method, type).invoke(drawable, value);
    }

    /**
     * Counts drawPath calls on a canvas that draws nothing; the one-element array lets the
     * anonymous subclass update the count.
     */
    private static int petalsDrawn(Drawable drawable) {
        final int[] paths = {0};
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                paths[0]++;
            }
        });
        return paths[0];
    }

    @Test
    public void drawsOnePetalPerTwelfthOfProgress() throws Exception {
        Drawable drawable = create(IndicatorDrawable.StyleNormal);
        assertEquals(12, petalsDrawn(drawable));
        call(drawable, "setPercent", float.class, 0.5f);
        assertEquals(6, petalsDrawn(drawable));
        // 0.08 is below one twelfth (about 0.083), so no petal shows; 0.5 gives 0.5 × 12 = 6, and
        // 3 still shows no more than the full 12.
        call(drawable, "setPercent", float.class, 0.08f);
        assertEquals(0, petalsDrawn(drawable));
        call(drawable, "setPercent", float.class, 3f);
        assertEquals(12, petalsDrawn(drawable));
    }

    /** Each style starts its own animator, and stop() cancels it. */
    @Test
    public void bothAnimationStylesStartAndStop() throws Exception {
        String[] animators = {"mRotateAnimator", "mAlphaAnimator"};
        int[] styles = {IndicatorDrawable.ANIM_STYLE_ROTATION, IndicatorDrawable.ANIM_STYLE_ALPHA};
        for (int i = 0; i < styles.length; i++) {
            Drawable drawable = create(IndicatorDrawable.StyleNormal);
            call(drawable, "setAnimatorStyle", int.class, styles[i]);
            Animatable animatable = (Animatable) drawable;
            animatable.start();
            // Each style is paired by index with the name of the private field that holds its
            // animator.
            ValueAnimator animator = animator(drawable, animators[i]);
            assertTrue(animatable.isRunning());
            assertTrue(animator.isStarted());

            animatable.stop();
            assertFalse(animatable.isRunning());
            assertFalse(animator.isStarted());
        }
    }

    /** Started with another style than the drawable's, the animator still stops with it. */
    @Test
    public void stopCancelsAnAnimatorStartedWithAGivenStyle() throws Exception {
        Drawable drawable = create(IndicatorDrawable.StyleNormal);
        drawable.getClass().getMethod("startAnimator", int.class, Path.Direction.class)
                .invoke(drawable, IndicatorDrawable.ANIM_STYLE_ROTATION, Path.Direction.CCW);
        Animatable animatable = (Animatable) drawable;
        assertTrue(animatable.isRunning());
        animatable.stop();
        assertFalse(animatable.isRunning());
        assertFalse(animator(drawable, "mRotateAnimator").isStarted());
    }

    private static ValueAnimator animator(Drawable drawable, String name) throws Exception {
        Field field = drawable.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (ValueAnimator) field.get(drawable);
    }

    @Test
    public void intrinsicSizeFollowsTheStyle() throws Exception {
        // The xhdpi qualifier gives a density of 2, so these are 24, 42 and 60 dp; style 0 matches
        // none and gives -1, a drawable's value for having no intrinsic size.
        assertEquals(48, create(IndicatorDrawable.StyleSmall).getIntrinsicWidth());
        assertEquals(84, create(IndicatorDrawable.StyleNormal).getIntrinsicHeight());
        assertEquals(120, create(IndicatorDrawable.StyleLarge).getIntrinsicWidth());
        assertEquals(-1, create(0).getIntrinsicWidth());
    }
}
