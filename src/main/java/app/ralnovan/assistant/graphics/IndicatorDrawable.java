/*
 * Draws a circular busy indicator of up to twelve rounded bars around the center of its bounds,
 * and animates it by spinning the whole ring or by moving which bar is brightest. The setters
 * store state in fields that draw() reads on every frame. startAnimator builds at most one
 * ValueAnimator per style, and each one's listener writes mRotateDegrees or mIndexOffset and then
 * calls invalidateSelf so the host redraws. stopAnimator cancels them and zeroes both fields,
 * which returns the ring to its static pose. The Animatable methods delegate to these, and the
 * intrinsic size comes from a dp preset or from setIntrinsicSize.
 */
package app.ralnovan.assistant.graphics;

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
     * Bars sit 360/12 = 30 degrees apart, and 12 is also the period of the alpha offset.
     */
    private static final int PETALS_NUMBER = 12;

    /**
     * Preset edge lengths in dp, converted to pixels by dp2px in the style constructor.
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
     * Degrees added to the canvas rotation in draw. Bar 0 is built to the right of center, so -90
     * moves it to the top on the y-down canvas.
     */
    public static final int START_LOCATION_TOP = -90;
    public static final int START_LOCATION_BOTTOM = 90;
    public static final int START_LOCATION_LEFT = 180;
    public static final int START_LOCATION_RIGHT = 0;

    /**
     * Kept only in source, so it has no effect at run time.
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
     * Set by either startAnimator overload and cleared only by stopAnimator; isRunning reports it.
     */
    private boolean isAnimating = false;

    private ValueAnimator mAlphaAnimator;
    private ValueAnimator mRotateAnimator;

    private RectF mRectF;
    private float[] mRadii;

    private Paint mPaint;
    private Path mPath;

    /**
     * Fraction of the bars that are drawn, kept within [0, 1] by setPercent.
     */
    private float mPercent = 1F;
    /**
     * A duration is copied into an animator only when that animator is first built, so a later
     * change does not reach an existing animator.
     */
    private long mAlphaAnimatorDuration = 1000L;
    private long mRotateAnimatorDuration = 12000L;

    /**
     * -1 tells layout that the drawable has no intrinsic size.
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
     * A style outside the three presets leaves mIntrinsicSize at -1.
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
     * Takes effect at the next no-argument startAnimator(); an animation already running keeps its
     * style.
     */
    public void setAnimatorStyle(@AnimatorStyle int animatorStyle) {
        if (mAnimatorStyle != animatorStyle) {
            mAnimatorStyle = animatorStyle;
        }
    }

    /**
     * draw reads this on every frame, but no redraw is requested here.
     */
    public void setStartLocation(@StartLocation int startLocation) {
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
     * Clamps to [0, 1]. NaN fails both tests, is stored as is, and makes draw show zero bars.
     */
    public void setPercent(float percent) {
        if (percent > 1f) {
            percent = 1f;
        }
        this.mPercent = percent < 0f ? 0f : percent;
    }

    /**
     * draw replaces the paint alpha for every bar, so only the RGB part of this color shows.
     */
    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
    }

    public void setAlphaAnimatorDuration(long alphaAnimatorDuration) {
        mAlphaAnimatorDuration = alphaAnimatorDuration;
    }

    public void setRotateAnimatorDuration(long rotateAnimatorDuration) {
        mRotateAnimatorDuration = rotateAnimatorDuration;
    }

    /**
     * Builds the rotation animator on the first call only; later calls just reset its range and
     * start it.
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
                    int value = ((Integer) animation.getAnimatedValue());
                    setRotateDegrees(value);
                    invalidateSelf();
                }
            });
        }
        // Clockwise runs from 30 to 3600 degrees, which is 3570 degrees per 12 s cycle by default,
        // then restarts at 30; the other direction runs the same range backward.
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
                    mIndexOffset = value % PETALS_NUMBER;
                    invalidateSelf();
                }
            });
        }
        // Clockwise counts 12 down to 1, giving offsets 0, 11, 10 ... 1. In draw the brightest bar
        // is the one at index (11 - offset) mod 12, so the highlight moves 11, 0, 1, 2 ... and
        // steps forward on each change.
        if (direction == Path.Direction.CW) {
            mAlphaAnimator.setIntValues(PETALS_NUMBER, 1);
        } else {
            mAlphaAnimator.setIntValues(1, PETALS_NUMBER);
        }
        mAlphaAnimator.start();
    }

    /**
     * The isAnimating guard stops repeated start() calls from restarting the animator; this path
     * always turns clockwise.
     */
    public void startAnimator() {
        if (!isAnimating) {
            startAnimator(mAnimatorStyle, Path.Direction.CW);
            isAnimating = true;
        }
    }

    /**
     * No guard here: this starts whichever animator matches animatorStyle. A style matching
     * neither starts nothing, yet isAnimating is still set.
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
     * Animators are cancelled only while isAnimating is true, but the reset and invalidateSelf run
     * on every call, so the next draw shows the static ring at its start location.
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

        // Half the thickness of a bar: width/20, with a floor of 2 px. For 100x100 bounds, elSize
        // is 5, centerX is 50 and radius is 27.
        final int elSize = Math.max(2, (width / 20));

        final float centerX = width / 2;
        final int radius = (int) (0.54f * centerX);

        canvas.save();
        // A single rotation about the center applies both the animated angle and the start
        // location before any bar is drawn.
        canvas.rotate(mRotateDegrees + mStartLocation, centerX, height / 2);

        // The product is truncated, so a percent of 0.5 draws 6 bars and only 1.0 draws all 12.
        final int count = ((int) (mPercent * PETALS_NUMBER));
        for (int i = 0; i < count; i++) {
            mPath.reset();
            // Every bar is the same rounded rectangle to the right of center; the rotations below
            // place it. For 100x100 bounds it spans x 68..95 and y 45..55, with corner radius 5.
            mPath.addRoundRect(width - radius - elSize, (height / 2) - elSize,
                    width - elSize, (height / 2) + elSize, elSize, elSize, Path.Direction.CW);

            // Alpha rises with a bar's rank (i + offset) mod 12. Rank 0 gives 0.3, which is paint
            // alpha 76. Rank 11 gives 0.3 + 0.7*11/12, which is paint alpha 240.
            final float alpha = (0.3f + (0.7f * ((i + mIndexOffset) % PETALS_NUMBER) / PETALS_NUMBER));
            mPaint.setAlpha((int) (255 * alpha));
            // Bar 0 uses only the starting rotation. Each later bar adds 30 degrees to it, and the
            // angles accumulate inside the save/restore pair.
            if (i != 0) {
                canvas.rotate(((float) 360 / PETALS_NUMBER), centerX, height / 2);
            }
            canvas.drawPath(mPath, mPaint);
        }
        canvas.restore();
    }

    /**
     * The drawable's alpha is not stored, because draw sets the paint alpha for every bar.
     */
    @Override
    public void setAlpha(int alpha) {
        // No need.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * Translucent because the bars are partly transparent and the area between them is left
     * unpainted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Reuses one RectF, so each call overwrites the object that an earlier call returned.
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
     * Fills all eight entries, an x and a y radius for each of the four corners, with one value,
     * and reuses the same array on every call.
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
     * Width and height both come from mIntrinsicSize, which keeps the indicator square.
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
     * Adds 0.5 and truncates, which rounds to the nearest pixel. For example, 60 dp at density
     * 1.33 gives 79.8 + 0.5 = 80.3, which becomes 80.
     */
    private int dp2px(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
