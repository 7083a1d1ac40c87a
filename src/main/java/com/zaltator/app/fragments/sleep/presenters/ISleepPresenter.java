package com.zaltator.app.fragments.sleep.presenters;

import com.zaltator.app.widgets.DateBar;

public interface ISleepPresenter {
    void onStart();

    void onStop();

    /** Shows the period that the date bar has selected. */
    void onDateChanged(DateBar dateBar);
}
