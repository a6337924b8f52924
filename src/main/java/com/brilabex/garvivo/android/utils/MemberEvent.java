/*
 * Event with a type and member ids, plus a tag for new-member events. Equality looks only at the
 * type, so two events of one type are equal whatever their ids.
 */
package com.brilabex.garvivo.android.utils;

public final class MemberEvent {
    public final EventType type;
    public long[] ids;
    public String tag;

    public MemberEvent(EventType type, long[] ids) {
        this.type = type;
        this.ids = ids;
    }

    /**
     * Always uses NewMemberJoinedChanged, whatever the tag.
     */
    public MemberEvent(String tag, long[] ids) {
        this.type = EventType.NewMemberJoinedChanged;
        this.ids = ids;
        this.tag = tag;
    }

    /**
     * Returns 0 for null or empty ids, so 0 also stands for no id.
     */
    public final long getFirstId() {
        if (ids == null || ids.length <= 0) {
            return 0L;
        } else {
            return ids[0];
        }
    }

    @Override
    final public boolean equals(Object obj) {
        return ((obj instanceof MemberEvent) && ((MemberEvent) obj).type == this.type);
    }

    @Override
    final public String toString() {
        return this.type + "[" + getFirstId() + "]";
    }
}
