package com.zaltator.app.fragments.chart;

import android.content.Context;
import android.text.format.DateFormat;

import com.zaltator.app.assets.Units;
import com.zaltator.protocol.util.StringUtils;
import com.github.mikephil.charting.data.Entry;

public class HeartRateEntry extends Entry {
    private long mTimeStamp;

    public HeartRateEntry(float x, float y) {
        super(x, y);
        mTimeStamp = 0;
    }
    public HeartRateEntry(float x, float y, long timeStamp) {
        super(x, y);
        mTimeStamp = timeStamp;
    }

    public void setTimeStamp(long timeStamp ) {
        mTimeStamp = timeStamp;
    }

    public String getMarkerText(Context context) {
        // Zero means no time was given, as with the two-argument constructor; the marker then
        // shows only the rate.
        if ( mTimeStamp == 0 )  {
            return StringUtils.format("%.0f %s", getY(), Units.bpm(context));
        }
        else {
            // Android's DateFormat reads kk as the hour of the day, 00 to 23, so a time just after
            // midnight reads as hour 00.
            return StringUtils.format("%s %.0f%s", DateFormat.format("kk:mm", mTimeStamp), getY(), Units.bpm(context));
        }
    }
}
