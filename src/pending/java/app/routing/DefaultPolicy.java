/*
 * Supplies fixed answers for several interfaces at once. It extracts a message's code as its
 * routing key and filters content by mode: with mode 10 it reports a live-location item's enabled
 * flag, and with any other mode it accepts everything. Its numeric defaults are weight 1, level 0,
 * empty true and accepts false. isReady, track, createSink, onSubscribe and endTracks all throw,
 * so callers must not reach them through this type.
 */
package app.routing;

import android.os.Looper;

import app.filter.Condition;
import app.frames.FrameSink;
import app.keyframes.KeyframeSource;
import app.livelocation.LiveLocationItem;
import app.media.MediaSubscriber;
import app.media.Track;
import app.media.TrackSink;
import app.messages.Message;
import app.progress.ProgressSource;

public final class DefaultPolicy implements KeyExtractor,
        TrackSink,
        androidx.core.widget.j_2,
        Condition,
        ProgressSource,
        KeyframeSource {

    /**
     * Fixed at construction; evaluate is the only method that reads it.
     */
    public final int mode;

    public DefaultPolicy(int mode) {
        this.mode = mode;
    }

    @Override
    public float getWeight() {
        return 1f;
    }

    @Override
    public float getDefaultLevel() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isReady(float value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean accepts(float input) {
        return false;
    }

    @Override
    public Track track(int layer, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FrameSink createSink() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Object extractKey(Message packet) {
        // Returns the message's code field as the key. KeyRouter casts this key to String and
        // compares it with "001".
        return packet.code;
    }

    @Override
    public void onSubscribe(MediaSubscriber subscriber) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean evaluate(Object content) {
        // Only mode 10 inspects the content, and it requires a LiveLocationItem or the cast
        // throws. Mode 0, as built by the factories, returns true for any content, including null.
        switch (mode) {
            case 10:
                return ((LiveLocationItem) content).enabled;
        }
        return true;
    }

    public static boolean isMainThread() {
        // True only when called on the thread that owns the main looper. A thread with no looper
        // gets null, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * A static slot with no initializer, so it stays null until some caller assigns it.
     */
    public static DefaultPolicy instance;
}
