package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.navigation.l_2;
import com.brilabex.garvivo.android.utils.EventListener2;
import com.brilabex.garvivo.android.utils.EventType;
import com.brilabex.garvivo.android.utils.MemberEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The app's event bus (not Firebase): events are queued and handed to the listeners of their type on the main
 * thread, by l_2 branch 18, which drains c under d's lock.
 */
public final class o_2 {
    private static o_2 instance;

    /** A drain is posted and has not run yet. */
    public boolean a;
    public final Handler b = new Handler(Looper.getMainLooper());
    public final LinkedList<MemberEvent> c = new LinkedList<>();
    public final HashMap<EventType, LinkedList<WeakReference<EventListener2>>> d = new HashMap<>();

    public static synchronized o_2 c() {
        if (instance == null) {
            instance = new o_2();
        }
        return instance;
    }

    /** Adds listener for each of types (once per type). */
    public void a(EventListener2 listener, EventType... types) {
        synchronized (d) {
            for (EventType type : types) {
                LinkedList<WeakReference<EventListener2>> list = d.get(type);
                if (list == null) {
                    list = new LinkedList<>();
                    d.put(type, list);
                }
                boolean known = false;
                for (WeakReference<EventListener2> ref : list) {
                    known |= ref.get() == listener;
                }
                if (!known) {
                    list.add(new WeakReference<>(listener));
                }
            }
        }
    }

    /** Removes listener from every type. */
    public void l(EventListener2 listener) {
        synchronized (d) {
            for (LinkedList<WeakReference<EventListener2>> list : d.values()) {
                for (Iterator<WeakReference<EventListener2>> it = list.iterator(); it.hasNext(); ) {
                    EventListener2 l = it.next().get();
                    if (l == null || l == listener) {
                        it.remove();
                    }
                }
            }
        }
    }

    public void f(EventType type) {
        e(new MemberEvent(type, null));
    }

    public void f(EventType type, long id) {
        e(new MemberEvent(type, new long[]{id}));
    }

    public void f(EventType type, long[] ids) {
        e(new MemberEvent(type, ids));
    }

    /** A new member joined: tag is the text to show, id the new member. */
    public void g(String tag, long id) {
        e(new MemberEvent(tag, new long[]{id}));
    }

    private void e(MemberEvent event) {
        synchronized (c) {
            c.add(event);
            if (!a) {
                a = true;
                b.post(new l_2(this, 18));
            }
        }
    }
}
