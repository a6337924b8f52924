/*
 * ContentObserver that turns the music stream's current volume into a fraction from 0 to 1. When
 * that fraction differs from the last one seen, it is saved in the shared WebVolumeState. It is
 * then sent to every web view listed in that state's holder through a setDeviceVolume bridge call
 * with the volume and the view's id.
 */
package app.volume2;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;

import webbridge.WebBridge;
import webbridge.WebStateHolder;
import webbridge.WebVolumeState;

import webentries.WebEntry;

import webviews.WebViewHolder;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final Context context;
    public final VolumeConfig listener;
    public final VolumeState settings;
    /**
     * Starts at 0, so the first change that finds a nonzero level is pushed.
     */
    public float volume;

    public VolumeObserver(Handler handler, Context context, VolumeConfig listener, VolumeState settings) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.settings = settings;
    }

    public final float getVolumeLevel() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        listener.getClass();
        float volumeLevel = 0.0f;
        // A zero maximum or zero current volume gives 0, which also avoids dividing by zero.
        // Otherwise 7 of 15, for example, gives about 0.467, and any ratio above 1 is capped at 1.
        if (maxVolume > 0 && currentVolume > 0 && (volumeLevel = (float) currentVolume / (float) maxVolume) > 1.0f) {
            volumeLevel = 1.0f;
        }
        return volumeLevel;
    }

    // Stores the volume and reports it to every registered web view
    public final void pushVolume() {
        float volume = this.volume;
        // settings must be a WebVolumeState or this cast throws. Its holder falls back to the
        // shared WebStateHolder instance when unset.
        WebVolumeState state = (WebVolumeState) settings;
        state.deviceVolume = volume;
        if (state.stateHolder == null) {
            state.stateHolder = WebStateHolder.instance;
        }
        Iterator iterator = Collections.unmodifiableCollection(state.stateHolder.entries).iterator();
        while (iterator.hasNext()) {
            Object[] args = new Object[2];
            WebViewHolder viewHolder = ((WebEntry) iterator.next()).viewHolder;
            WebView view = viewHolder.getWebView();
            String id = viewHolder.id;
            args[0] = volume;
            args[1] = id;
            WebBridge.instance.callMethod(view, "setDeviceVolume", args);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volumeLevel = getVolumeLevel();
        // This is an exact float comparison. Only a changed level is stored and pushed, so
        // repeated notifications at the same volume send nothing.
        if (volumeLevel != volume) {
            volume = volumeLevel;
            pushVolume();
        }
    }
}
