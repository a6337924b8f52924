/*
 * Coroutine body for the welcome screen's continue step. It tracks a continue event, posts
 * ContinueEvent on WelcomeViewModel.eventChannel, and then prepares the onboarding rewarded ad if
 * any of three gates allows it. The ad is kept in the static AppLovinRewardedListener.rewardedAd,
 * which is shared across calls, so it is built, given its listeners and loaded only on a run that
 * finds the field null.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.moloco.sdk.internal.publisher.r0_2;
import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.remoteconfig.AdsConfig;
import com.brilabex.garvivo.android.utils.RemoteConfigProvider;

import analytics.events.Analytics;
import analytics.events.AnalyticsEvent2;

import app.ads2.AdGate;
import app.ads2.AppLovinRevenueListener;
import app.ads2.AppLovinRewardedListener;

import app.ui.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import continuations.Continuation2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

public final class InitRewardedAdsContinuation extends SuspendLambda implements Function2
{
    public final WelcomeViewModel viewModel;

    public InitRewardedAdsContinuation(WelcomeViewModel welcomeViewModel, Continuation2 continuation)
    {
        super(2, continuation);
        this.viewModel = welcomeViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        return new InitRewardedAdsContinuation(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2)
    {
        return ((InitRewardedAdsContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r0_2.N(obj);
        WelcomeViewModel welcomeViewModel = this.viewModel;
        welcomeViewModel.getClass();
        Analytics.track(new AnalyticsEvent2("continue", "permissions"));
        // trySend doesn't suspend, so the continue event is queued before any ad work and isn't
        // held up by ad loading.
        welcomeViewModel.eventChannel.trySend(ContinueEvent.instance);
        AppUtilsKt.logAds(com.airbnb.lottie.n_2.l("AppLovin initRewarded canShowRewarded = ", AdGate.isRewardedAllowed()));
        RemoteConfigProvider.Companion.getClass();
        AdsConfig adsConfig = RemoteConfigProvider.instance.getAdsConfig();
        // Any one gate is enough. With AdGate.isRewardedAllowed() false and in-app rewarded
        // disabled, an enabled onboarding rewarded setting still creates and loads the ad.
        if (AdGate.isRewardedAllowed() || adsConfig.isInappRewardedEnabled() || adsConfig.isOnboardingRewardedEnabled())
        {
            AppLovinRewardedListener appLovinRewardedListener = AppLovinRewardedListener.INSTANCE;
            // The rewarded ad is created and loaded only once
            if (AppLovinRewardedListener.rewardedAd == null)
            {
                // The ad unit comes from a string resource. The AppLovinRewardedListener instance
                // receives the ad callbacks and AppLovinRevenueListener receives revenue events;
                // both are attached before loadAd is called.
                MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(App.instance.getString(R.string.applovin_onboarding_rewarded_ad_unit));
                AppLovinRewardedListener.rewardedAd = rewardedAd;
                if (rewardedAd != null)
                {
                    rewardedAd.setListener(appLovinRewardedListener);
                }
                // Each step re-reads the static field and checks it for null. If getInstance
                // returns null, the field stays null and the next run tries to create the ad
                // again.
                MaxRewardedAd maxRewardedAd = AppLovinRewardedListener.rewardedAd;
                if (maxRewardedAd != null)
                {
                    maxRewardedAd.setRevenueListener(AppLovinRevenueListener.INSTANCE);
                }
                MaxRewardedAd maxRewardedAd2 = AppLovinRewardedListener.rewardedAd;
                if (maxRewardedAd2 != null)
                {
                    maxRewardedAd2.loadAd();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
