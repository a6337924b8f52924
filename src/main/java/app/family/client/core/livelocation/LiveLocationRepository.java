package app.family.client.core.livelocation;

import android.os.Handler;
import android.os.Looper;

import com.brilabex.garvivo.android.GmsLocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Members who listen to this device's live location (push 20/24). Each listener's LiveLocationTask is posted
 * with the member id as token, so a renewed request replaces the pending one.
 */
public final class LiveLocationRepository {
    public static final LiveLocationRepository INSTANCE = new LiveLocationRepository();
    public static final List<Long> currentLiveUsers = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    public boolean hasLiveUsers() {
        return !currentLiveUsers.isEmpty();
    }

    public void userStopListenToMe(long userId) {
        handler.removeCallbacksAndMessages(GmsLocationService.liveToken(userId));
        currentLiveUsers.remove(Long.valueOf(userId));
    }
}
