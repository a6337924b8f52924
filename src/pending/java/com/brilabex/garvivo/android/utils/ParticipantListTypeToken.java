/*
 * Subclass that keeps the type List<GroupItem> for Gson. An empty subclass is needed because
 * TypeToken reads the type argument from its subclass's generic superclass.
 */
package com.brilabex.garvivo.android.utils;

import com.google.gson.reflect.TypeToken;

import items.GroupItem;

import java.util.List;

class ParticipantListTypeToken extends TypeToken<List<GroupItem>> {
    public ParticipantListTypeToken() {
    }
}
