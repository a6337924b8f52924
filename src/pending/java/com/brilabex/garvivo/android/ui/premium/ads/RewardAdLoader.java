/*
 * Wraps a Google Mobile Ads rewarded video ad for one activity and turns the ad's callbacks into
 * RewardEvent objects passed to eventSubject's c. The activity is held only weakly, and onPause,
 * onResume and onDestroy forward to the ad while it is still reachable. The constructor starts no
 * load, so the first loadAd call is the caller's; after that, each close and each failed load
 * starts the next one. Load results are also written to the HAS_ADS preference.
 */
package com.brilabex.garvivo.android.ui.premium.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.brilabex.garvivo.android.R;

import g.p.f_2;
import g.p.i_2;
import g.p.k_2;
import g.p.q;

import app.core.shared.common.storage.AppStorage;

import java.lang.ref.WeakReference;

public final class RewardAdLoader implements i_2 {

    /**
     * Weak so the loader does not keep a finished activity from being collected; its uses are
     * guarded by null checks or hasActivity.
     */
    public final WeakReference<Activity> activityRef;

    public final RewardedVideoAd rewardedVideoAd;

    public final i.a.x.b<RewardEvent> eventSubject;

    /**
     * True once onRewarded fires; reset only when a load finishes or fails, not when the ad
     * closes.
     */
    public boolean rewarded;

    public RewardAdLoader(final Activity activity) {
        this.eventSubject = new i.a.x.b<>();
        ((g.p.j_2) activity).getLifecycle().a(this);
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        this.activityRef = weakReference;
        RewardedVideoAd rewardedVideoAdInstance = MobileAds.getRewardedVideoAdInstance(activity);
        this.rewardedVideoAd = rewardedVideoAdInstance;
        rewardedVideoAdInstance.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // rewarded is left as set, so a listener handling ClosedEvent can still read
                // whether the reward was earned before the reload below resets it in its own
                // callback.
                eventSubject.c(new RewardEvent.ClosedEvent());
                loadAd();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Activity current = activityRef.get();
                if (current != null) {
                    // Written only while the activity is reachable, because AppStorage is obtained
                    // through it; a collected activity skips the write.
                    AppStorage.getInstance(current).preferences.edit().putBoolean("HAS_ADS", false).apply();
                }
                rewarded = false;
                eventSubject.c(new RewardEvent.FailedToLoadEvent());
                // Starts another load right away, so a failure is followed by a new attempt
                // without any caller action.
                loadAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Activity current = activityRef.get();
                if (current != null) {
                    AppStorage.getInstance(current).preferences.edit().putBoolean("HAS_ADS", true).apply();
                }
                rewarded = false;
                eventSubject.c(new RewardEvent.LoadedEvent());
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }
        });
    }

    public final boolean hasActivity() {
        // False once the activity is collected or detach has cleared the reference, which turns
        // the lifecycle methods into no-ops.
        return activityRef.get() != null;
    }

    public final void detach() {
        if (hasActivity()) {
            Activity activity = activityRef.get();
            if (activity instanceof g.p.j_2) {
                // unregister this observer from the activity's lifecycle
                k_2 lifecycle = (k_2) ((g.p.j_2) activity).getLifecycle();
                lifecycle.d("removeObserver");
                lifecycle.a_4.j(this);
            }
            activityRef.clear();
        }
    }

    public final void loadAd() {
        Activity activity = this.activityRef.get();
        // The ad unit id is read from resources through the activity; with no activity, null is
        // passed instead.
        this.rewardedVideoAd.loadAd(
                activity != null ?
                        activity.getString(R.string.admob_premium_one_day_rewarded_adunit) :
                        null,
                new AdRequest.Builder().build()
        );
    }

    @q(f_2.a.ON_DESTROY)
    public final void onDestroy() {
        if (hasActivity()) {
            // destroy needs the activity, so it must run before detach clears the reference.
            this.rewardedVideoAd.destroy(activityRef.get());
            detach();
        }
    }

    @q(f_2.a.ON_PAUSE)
    public final void onPause() {
        if (hasActivity()) {
            this.rewardedVideoAd.pause(activityRef.get());
        }
    }

    @q(f_2.a.ON_RESUME)
    public final void onResume() {
        if (hasActivity()) {
            this.rewardedVideoAd.resume(activityRef.get());
        }
    }

    /**
     * The events carry no data, so listeners tell them apart by subclass alone.
     */
    public static abstract class RewardEvent {

        public RewardEvent() {
        }

        public static final class ClosedEvent extends RewardEvent {

            public ClosedEvent() {
                super();
            }
        }

        public static final class FailedToLoadEvent extends RewardEvent {

            public FailedToLoadEvent() {
                super();
            }
        }

        public static final class LoadedEvent extends RewardEvent {

            public LoadedEvent() {
                super();
            }
        }
    }
}
