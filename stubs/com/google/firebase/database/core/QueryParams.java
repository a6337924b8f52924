// Stand-in for Firebase Realtime Database internals (com.google.firebase.database.core): a query's ordering and limits.
package com.google.firebase.database.core;

public final class QueryParams {
    /** No ordering, no limits: the whole value at the path. */
    public static final QueryParams DEFAULT = new QueryParams();

    public boolean isDefault() {
        return this == DEFAULT;
    }
}
