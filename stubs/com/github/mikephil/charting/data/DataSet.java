/* Stand-in for the chart library's data set: a labelled list of entries. */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> mValues;
    private final String mLabel;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public List<T> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }
}
