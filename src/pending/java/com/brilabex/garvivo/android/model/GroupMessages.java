/*
 * Keeps one message list per long id in a HashMap, implementing the store contract with
 * GroupMessages itself as the replacement type.
 */
package com.brilabex.garvivo.android.model;

import com.brilabex.garvivo.common.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupMessages implements SerializableMapData<GroupMessages, List<Message>> {

    private Map<Long, List<Message>> map = new HashMap<Long, List<Message>>();

    @Override
    public void replaceContent(GroupMessages data) {
        map.clear();
        // Copies the other instance's entries, but the List values are shared, not copied.
        map.putAll(data.map);
    }

    @Override
    public List<Message> getById(long id) {
        return map.get(id);
    }

    @Override
    public void put(long id, List<Message> data) {
        map.put(id, data);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }
}
