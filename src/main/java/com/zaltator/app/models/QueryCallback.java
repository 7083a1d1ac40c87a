/*
 * Receives each finished query's outcome, wrapped in a QueryResult.
 */
package com.zaltator.app.models;

public interface QueryCallback {
    void onQueryResult(QueryResult queryResult);
}
