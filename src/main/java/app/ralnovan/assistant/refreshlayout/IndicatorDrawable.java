/*
 * Renders a ring of up to twelve rounded bars around the center of its bounds and keeps it moving
 * in one of two ways: by rotating the whole ring, or by shifting an alpha gradient from bar to
 * bar. The public setters only write fields. draw() reads those fields on every frame, and it is
 * driven by invalidateSelf calls from the animator listeners. Each animation style has one lazily
 * built, endlessly repeating ValueAnimator. isAnimating ties startAnimator, stopAnimator and the
 * Animatable methods together, and stopping also clears the animated angle and offset. The
 * intrinsic size is square, and it comes from a dp preset or an explicit pixel value.
 */
package app.ralnovan.assistant.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IndicatorDrawable extends Drawable implements Animatable {
    /**
     * Angular spacing is 360/12 = 30 degrees, and mIndexOffset wraps at this count.
     */
    private static final int PETALS_NUMBER = 12;

    /**
     * Preset sizes in dp. The style constructor turns them into pixels.
     */
    public static final int SIZE_SMALL = 24;
    public static final int SIZE_NORMAL = 42;
    public static final int SIZE_LARGE = 60;

    public static final int StyleSmall = 1;
    public static final int StyleNormal = 2;
    public static final int StyleLarge = 3;

    public static final int ANIM_STYLE_ROTATION = 1;
    public static final int ANIM_STYLE_ALPHA = 2;

    /**
     * Added to the canvas angle before drawing. Bar 0 lies along +x, so TOP (-90) rotates it up,
     * BOTTOM (90) rotates it down, and LEFT (180) turns it around.
     */
    public static final int START_LOCATION_TOP = -90;
    public static final int START_LOCATION_BOTTOM = 90;
    public static final int START_LOCATION_LEFT = 180;
    public static final int START_LOCATION_RIGHT = 0;

    /**
     * Source-retention marker only; it leaves no trace at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IndicatorStyle {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StartLocation {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimatorStyle {
    }

    private int mStartLocation = START_LOCATION_TOP;

    private int mAnimatorStyle = ANIM_STYLE_ALPHA;
    /**
     * Set by both startAnimator overloads, cleared by stopAnimator, and returned by isRunning.
     */
    private boolean isAnimating = false;

    private ValueAnimator mAlphaAnimator;
    private ValueAnimator mRotateAnimator;

    private RectF mRectF;
    private float[] mRadii;

    private Paint mPaint;
    private Path mPath;

    /**
     * The alpha duration is one full pass of the highlight; the rotation duration is one 30 to
     * 3600 degree sweep.
     */
    private float mPercent = 1F;
    private long mAlphaAnimatorDuration = 1000L;
    private long mRotateAnimatorDuration = 12000L;

    /**
     * -1 means no intrinsic size, so the drawable takes whatever bounds it is given.
     */
    private int mIntrinsicSize = -1;
    private int mRotateDegrees = 0;
    private int mIndexOffset = 0;

    public IndicatorDrawable() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0XFFAAAAAA);
        mPath = new Path();
    }

    /**
     * An unrecognized style leaves the size at -1.
     */
    public IndicatorDrawable(Context context, @IndicatorStyle int style) {
        this();
        switch (style) {
            case StyleSmall:
                mIntrinsicSize = dp2px(context, SIZE_SMALL);
                break;
            case StyleNormal:
                mIntrinsicSize = dp2px(context, SIZE_NORMAL);
                break;
            case StyleLarge:
                mIntrinsicSize = dp2px(context, SIZE_LARGE);
                break;
        }
    }

    /**
     * 设置动画样式
     *
     * @param animatorStyle The style of animation,
     *                      IndicatorDrawable.ANIM_STYLE_ROTATION or
     *                      IndicatorDrawable.ANIM_STYLE_ALPHA
     */
    public void setAnimatorStyle(@AnimatorStyle int animatorStyle) {
        // This takes effect at the next startAnimator().
        if (mAnimatorStyle != animatorStyle) {
            mAnimatorStyle = animatorStyle;
        }
    }

    /**
     * 设置起始位置
     *
     * @param startLocation The orientation of animation,
     *                      IndicatorDrawable.START_LOCATION_TOP or
     *                      IndicatorDrawable.START_LOCATION_LEFT or
     *                      IndicatorDrawable.START_LOCATION_BOTTOM or
     *                      IndicatorDrawable.START_LOCATION_RIGHT
     */
    public void setStartLocation(@StartLocation int startLocation) {
        // Nothing is invalidated here; the new angle appears at the next draw.
        if (mStartLocation != startLocation) {
            mStartLocation = startLocation;
        }
    }

    private void setRotateDegrees(int rotateDegrees) {
        mRotateDegrees = rotateDegrees;
    }

    public float getPercent() {
        return mPercent;
    }

    /**
     * Set the progress of the refresh indicator
     *
     * @param percent to be set, where 0f <= mPercent <= 1f.
     */
    public void setPercent(float percent) {
        // NaN passes both comparisons, is stored, and truncates to zero bars in draw.
        if (percent > 1f) {
            percent = 1f;
        }
        mPercent = percent < 0f ? 0f : percent;
    }

    /**
     * 设置进度颜色
     *
     * @param color the indicator color
     */
    public void setIndicatorColor(int color) {
        // The alpha of this color is overwritten for every bar in draw, so only its RGB part is
        // visible.
        mPaint.setColor(color);
    }

    /**
     * 设置渐变动画周期
     *
     * @param alphaAnimatorDuration The alpha animator duration.
     */
    public void setAlphaAnimatorDuration(long alphaAnimatorDuration) {
        // Copied into the animator only when it is created, so a change after the first start has
        // no effect on it.
        mAlphaAnimatorDuration = alphaAnimatorDuration;
    }

    /**
     * 设置旋转动画周期
     *
     * @param rotateAnimatorDuration The rotate animator duration.
     */
    public void setRotateAnimatorDuration(long rotateAnimatorDuration) {
        mRotateAnimatorDuration = rotateAnimatorDuration;
    }

    /**
     * Creates the animator on the first call only; each call then sets its range for the direction
     * and starts it.
     */
    private void startAnimatorRotate(Path.Direction direction) {
        if (mRotateAnimator == null) {
            mRotateAnimator = new ValueAnimator();
            mRotateAnimator.setDuration(mRotateAnimatorDuration);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The value is an Integer because the range is set with setIntValues. Storing
                    // it and calling invalidateSelf makes the host call draw with the new angle.
                    int value = ((Integer) animation.getAnimatedValue());
                    setRotateDegrees(value);
                    invalidateSelf();
                }
            });
        }
        // Clockwise sweeps 30 to 3600 degrees, which is 3570 degrees over 12 s by default, about
        // 297 degrees per second, then jumps back to 30.
        if (direction == Path.Direction.CW) {
            mRotateAnimator.setIntValues(30, 3600);
        } else {
            mRotateAnimator.setIntValues(3600, 30);
        }
        mRotateAnimator.start();
    }

    private void startAnimatorAlpha(Path.Direction direction) {
        if (mAlphaAnimator == null) {
            mAlphaAnimator = new ValueAnimator();
            mAlphaAnimator.setDuration(mAlphaAnimatorDuration);
            mAlphaAnimator.setInterpolator(new LinearInterpolator());
            mAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAlphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Integer) animation.getAnimatedValue());
                    // Reducing the value mod 12 turns the value 12 into offset 0, so offsets stay
                    // in 0..11.
                    mIndexOffset = value % PETALS_NUMBER;
                    invalidateSelf();
                }
            });
        }
        // Clockwise produces offsets 0, 11, 10 ... 1. Since the brightest bar is at index (11 -
        // offset) mod 12, the highlight goes 11, 0, 1, 2 ... in the direction the bars are laid
        // out.
        if (direction == Path.Direction.CW) {
            mAlphaAnimator.setIntValues(PETALS_NUMBER, 1);
        } else {
            mAlphaAnimator.setIntValues(1, PETALS_NUMBER);
        }
        mAlphaAnimator.start();
    }

    /**
     * Skips the call when already animating, so a second start() leaves the running animator
     * alone; the direction is fixed to clockwise.
     */
    public void startAnimator() {
        if (!isAnimating) {
            startAnimator(mAnimatorStyle, Path.Direction.CW);
            isAnimating = true;
        }
    }

    /**
     * Has no isAnimating guard. A style matching neither constant starts no animator, but the
     * drawable is still flagged as animating.
     */
    public void startAnimator(int animatorStyle, Path.Direction direction) {
        if (animatorStyle == ANIM_STYLE_ROTATION) {
            startAnimatorRotate(direction);
        } else if (animatorStyle == ANIM_STYLE_ALPHA) {
            startAnimatorAlpha(direction);
        }
        isAnimating = true;
    }

    /**
     * The animators are cancelled only while the flag is set, and only when they are running.
     */
    public void stopAnimator() {
        if (isAnimating) {
            if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
                mRotateAnimator.cancel();
            }
            if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
                mAlphaAnimator.cancel();
            }
        }
        // Runs on every call. Zeroing the angle and offset and then invalidating redraws the ring
        // unrotated, apart from the start location.
        mRotateDegrees = 0;
        mIndexOffset = 0;
        isAnimating = false;
        invalidateSelf();
    }

    @Override
    public void start() {
        startAnimator();
    }

    @Override
    public void stop() {
        stopAnimator();
    }

    @Override
    public boolean isRunning() {
        return isAnimating;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();

        // Bar half-thickness is width/20, but never below 2 px. For 100x100 bounds this gives 5.
        final int elSize = Math.max(2, (width / 20));

        // width/2 is integer division done before the float conversion, so a width of 101 gives a
        // centerX of 50. The bar length is 0.54 of that half-width.
        final float centerX = width / 2;
        final int radius = (int) (0.54f * centerX);

        canvas.save();
        // The animated angle and the start location are combined into one rotation about the
        // center, applied once before the loop.
        canvas.rotate(mRotateDegrees + mStartLocation, centerX, height / 2);

        // Truncation means a percent of 0.25 draws 3 bars and 0.99 draws 11; only a percent of 1
        // draws all 12.
        final int count = ((int) (mPercent * PETALS_NUMBER));
        for (int i = 0; i < count; i++) {
            mPath.reset();
            // The same bar is rebuilt each time at the right edge, inset by elSize. With 100x100
            // bounds it spans x 68..95 and y 45..55, with corner radius 5.
            mPath.addRoundRect(width - radius - elSize, (height / 2) - elSize,
                    width - elSize, (height / 2) + elSize, elSize, elSize, Path.Direction.CW);

            // Alpha goes from 0.3 for rank 0 (paint alpha 76) up to about 0.94 for rank 11 (paint
            // alpha 240), where rank is (i + mIndexOffset) mod 12.
            final float alpha = (0.3f + (0.7f * ((i + mIndexOffset) % PETALS_NUMBER) / PETALS_NUMBER));
            mPaint.setAlpha((int) (255 * alpha));
            // The first bar sits at the starting angle, and each later one adds 30 degrees to the
            // rotation already applied.
            if (i != 0) {
                canvas.rotate(((float) 360 / PETALS_NUMBER), centerX, height / 2);
            }
            canvas.drawPath(mPath, mPaint);
        }
        // Restores the canvas so the accumulated rotations do not reach whatever is drawn after
        // this drawable.
        canvas.restore();
    }

    /**
     * The drawable's alpha is ignored, because draw assigns the paint alpha for every bar.
     */
    @Override
    public void setAlpha(int alpha) {
        // No need.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * The bars are semi-transparent and the gaps are unpainted, so the result is translucent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Returns a single shared RectF, so a caller must use the result before calling again.
     */
    private RectF getRectF(float left, float top, float right, float bottom) {
        if (mRectF == null) {
            mRectF = new RectF();
        }
        mRectF.left = left;
        mRectF.top = top;
        mRectF.right = right;
        mRectF.bottom = bottom;
        return mRectF;
    }

    /**
     * All eight entries get the same radius, an x/y pair for each corner, in one reused array.
     */
    private float[] getRadii(float radius) {
        if (mRadii == null) {
            mRadii = new float[8];
        }
        for (int i = 0; i < 8; i++) {
            mRadii[i] = radius;
        }
        return mRadii;
    }

    public void setIntrinsicSize(int intrinsicSize) {
        mIntrinsicSize = intrinsicSize;
    }

    /**
     * Width and height come from the same field, so the intrinsic shape is square.
     */
    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicSize;
    }

    /**
     * Adds 0.5 and truncates, which rounds to the nearest pixel. For example, 42 dp at density
     * 2.625 is 110.25; adding 0.5 gives 110.75, which becomes 110.
     */
    private int dp2px(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
