package com.zaltator.app.models;

public class QueryResult {
    private final Object mResult;

    public QueryResult(Object result) {
        mResult = result;
    }

    /** Null when the query found nothing. */
    public Object getResult() {
        return mResult;
    }
}
