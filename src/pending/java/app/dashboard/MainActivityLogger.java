package app.dashboard;

import app.events.EventData;
import app.events.EventObserver;
import app.events.EventSource;

import com.brilabex.garvivo.android.main.dashboard.MainActivity;

public final class MainActivityLogger implements EventObserver {
    // Only touches MainActivity's static state; the event itself is ignored.
    @Override
    public final void onEvent(EventSource data, EventData inner) {

        // Kept for its effect: reading the static field can trigger MainActivity's class
        // initialization.
        int i = MainActivity.INIT_FLAG;
    }
}
