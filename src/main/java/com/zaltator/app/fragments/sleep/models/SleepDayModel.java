package com.zaltator.app.fragments.sleep.models;

import com.zaltator.protocol.data.BHSleepInfo;
import com.zaltator.protocol.s.datamodel.SleepDetails;

/**
 * One stored night, in both protocols' models, with its heart rates.
 */
public class SleepDayModel {
    public BHSleepInfo sleepInfo;
    public SleepDetails sleepDetails;
    public int[] heartRateValues;
}
