// Stand-in for ExoPlayer's DefaultDrmSessionManager (minified names): pre-acquired session references; a session is a plain record of what it was acquired for.
package com.google.android.exoplayer2.drm;

import android.os.Looper;
import java.util.LinkedHashSet;
import java.util.Set;
import player.MediaFormat;

public class b_2 {
    /** How many prepare calls are open. */
    public int o;
    /** The playback looper. */
    public Looper s;
    /** The pre-acquired session references. */
    public final Set<c_2> m = new LinkedHashSet<>();

    /** A session acquired for a format. */
    public static final class Session {
        public final Looper looper;
        public final Object eventDispatcher;
        public final MediaFormat format;

        Session(Looper looper, Object eventDispatcher, MediaFormat format) {
            this.looper = looper;
            this.eventDispatcher = eventDispatcher;
            this.format = format;
        }
    }

    /** Acquires a session for the format on the playback looper. */
    public Session e(Looper looper, Object eventDispatcher, MediaFormat format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return new Session(looper, eventDispatcher, format);
    }

    /** A pre-acquired session reference of the manager this$0. */
    public static final class c_2 {
        public final b_2 this$0;
        /** The event dispatcher. */
        public final Object a;
        /** The session, once acquired. */
        public Object b;
        /** Whether the reference was released. */
        public boolean c;

        public c_2(b_2 manager, Object eventDispatcher) {
            this$0 = manager;
            a = eventDispatcher;
        }
    }
}
