/*
 * Plain color drawable that also reports an intrinsic width and height, which can be set, so a
 * flat color can carry a fixed size wherever a view sizes itself from its drawable.
 */
package app.ralnovan.assistant.graphics;

import android.graphics.drawable.ColorDrawable;

public class ColorDrawableExt extends ColorDrawable {
    private int mIntrinsicWidth;
    private int mIntrinsicHeight;

    /**
     * A value of -1 for both sizes means no intrinsic size, which is what a Drawable reports by
     * default.
     */
    public ColorDrawableExt(int color) {
        super(color);
        this.mIntrinsicWidth = -1;
        this.mIntrinsicHeight = -1;
    }

    public ColorDrawableExt(int color, int intrinsicWidth, int intrinsicHeight) {
        super(color);
        this.mIntrinsicWidth = intrinsicWidth;
        this.mIntrinsicHeight = intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    public void setIntrinsicWidth(int intrinsicWidth) {
        this.mIntrinsicWidth = intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    public void setIntrinsicHeight(int intrinsicHeight) {
        this.mIntrinsicHeight = intrinsicHeight;
    }
}
