/*
 * A horizontal widget that keeps one selected Calendar, labels it yyyy-MM-dd in day mode or yyyy
 * in year mode, and steps it with its own previous and next buttons. The mode decides both which
 * field a click steps and how the label is formatted. Only a button click tells the listener;
 * setMode relabels and stays silent, so a caller that switches modes must push the change itself.
 * The getters give the selected day, the first day of its year, and whether today is selected.
 */
package com.zaltator.app.widgets;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltator.app.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows the selected day or year between a previous and a next button, which step it by one day
 * or one year and tell the listener.
 */
public class DateBar extends LinearLayout implements View.OnClickListener {
    public static final int MODE_DAY = 0;
    public static final int MODE_YEAR = 3;

    public interface OnDateChangedListener {
        void onDateChanged(DateBar dateBar);
    }

    /**
     * Starts at the current moment, and the time of day is kept through every step.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private final Button mPreviousButton;
    private final TextView mLabel;
    private int mMode = MODE_DAY;
    private OnDateChangedListener mListener;

    public DateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mPreviousButton = new Button(context);
        mPreviousButton.setId(R.id.date_bar_previous);
        mPreviousButton.setText(R.string.date_bar_previous);
        mPreviousButton.setOnClickListener(this);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        Button nextButton = new Button(context);
        nextButton.setId(R.id.date_bar_next);
        nextButton.setText(R.string.date_bar_next);
        nextButton.setOnClickListener(this);
        addView(mPreviousButton);
        // Width 0 with weight 1 makes the label take all the room between the two buttons.
        addView(mLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(nextButton);
        updateLabel();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any click that is not from the previous
        // button steps forward.
        int step = v == mPreviousButton ? -1 : 1;
        // Calendar.add carries into the larger fields, so stepping back one day from the 1st of
        // March lands on the last day of February; stepping a year from February 29 gives February
        // 28.
        mSelected.add(mMode == MODE_YEAR ? Calendar.YEAR : Calendar.DAY_OF_MONTH, step);
        updateLabel();
        if (mListener != null) {
            mListener.onDateChanged(this);
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        mListener = listener;
    }

    public void setMode(int mode) {
        mMode = mode;
        updateLabel();
    }

    public int getMode() {
        return mMode;
    }

    public Date getSelectedDay() {
        return mSelected.getTime();
    }

    /** The first day of the selected year. */
    public Date getSelectedYear() {
        // The time is midnight in the default time zone, whatever the time of mSelected is.
        return new GregorianCalendar(mSelected.get(Calendar.YEAR), Calendar.JANUARY, 1).getTime();
    }

    public boolean isTodaySelected() {
        Calendar today = Calendar.getInstance();
        // Year and day of year are compared, so the time of day plays no part.
        return mSelected.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && mSelected.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    private void updateLabel() {
        mLabel.setText(DateFormat.format(mMode == MODE_YEAR ? "yyyy" : "yyyy-MM-dd", mSelected));
    }
}
