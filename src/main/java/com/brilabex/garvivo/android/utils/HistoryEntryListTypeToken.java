/*
 * Provides the generic type of an ArrayList of UserLocRequest.HistoryEntry, so Gson can build that
 * list from JSON.
 */
package com.brilabex.garvivo.android.utils;

import com.google.gson.reflect.TypeToken;
import com.brilabex.garvivo.android.data.api.UserLocRequest;

import java.util.ArrayList;

class HistoryEntryListTypeToken extends TypeToken<ArrayList<UserLocRequest.HistoryEntry>> {
    public HistoryEntryListTypeToken() {
    }
}
