/*
 * Watches for content changes and turns each one into a media-stream volume ratio between 0 and 1,
 * forwarding it only when it differs from the last value seen. onChange reads the ratio from
 * AudioManager, stores it in volume, then calls pushVolume, which copies it to the SessionManager
 * sink and calls the JavaScript function setDeviceVolume in each registered session's WebView. The
 * volume field starts at 0, so changes that leave the stream muted send nothing.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;

import app.session.DashboardMapController;
import app.visibility.JsBridge;
import app.visibility.SessionManager;
import app.visibility.SessionRegistry;
import app.webview.ViewSession;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final VolumeSource source;
    public final VolumeSink sink;
    public float volume;

    public VolumeObserver(Handler handler, Context context, VolumeSource source, VolumeSink sink) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float nextVolume = readVolume();
        // Exact float comparison: a repeated ratio, such as 0 after 0, skips the push.
        if (nextVolume != volume) {
            this.volume = nextVolume;
            pushVolume();
        }
    }

    public final float readVolume() {
        AudioManager audioManager = this.audioManager;
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Only dereferences source, so a null source throws here; nothing from it is used.
        this.source.getClass();

        // A zero or negative volume or maximum returns 0 before dividing, so the division never
        // sees a zero maximum.
        if (maxVolume <= 0 || volume <= 0) return 0F;

        // Volume 7 of a maximum of 15 gives about 0.467; a volume above the maximum is clamped to
        // 1.
        float ratio = (float) volume / (float) maxVolume;
        return ratio > 1F ? 1F : ratio;
    }

    // Stores the volume and reports it to the web view of every registered session.
    public final void pushVolume() {
        float volume = this.volume;
        // The sink must be a SessionManager or the cast throws; its registry is filled from
        // SessionRegistry.instance on first use.
        SessionManager manager = (SessionManager) sink;
        manager.ratio = volume;
        if (manager.registry == null) {
            manager.registry = SessionRegistry.instance;
        }
        // Iterates a read-only view of the registry's sessions, casting each one to
        // DashboardMapController.
        Iterator iterator = Collections.unmodifiableCollection(manager.registry.sessions).iterator();
        while (iterator.hasNext()) {
            // A fresh array for each session holds the volume, boxed as a Float, followed by that
            // session's sessionId.
            Object[] args = new Object[2];
            ViewSession viewSession = ((DashboardMapController) iterator.next()).viewSession;
            WebView webView = viewSession.getWebView();
            String sessionId = viewSession.sessionId;
            args[0] = volume;
            args[1] = sessionId;
            JsBridge.instance.callFunction(webView, "setDeviceVolume", args);
        }
    }
}
