/* Stand-in for the chart library's chart data: the data sets that one chart shows. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {
    private final List<T> mDataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
