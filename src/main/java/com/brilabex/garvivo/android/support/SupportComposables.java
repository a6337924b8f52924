package com.brilabex.garvivo.android.support;

import suggestions.SuggestionRequest;

import composable.ComposableLambda;

public final class SupportComposables
{
    public static final SupportComposables instance = new SupportComposables();
    /**
     * Built once in the static initializer and shared by every caller.
     */
    public static final ComposableLambda composable;

    static
    {
        SuggestionRequest suggestionRequest = new SuggestionRequest(11);
        composable = new ComposableLambda(-1997126095, false, suggestionRequest);
        SuggestionRequest inputSuggestionRequest = new SuggestionRequest(12);
        new ComposableLambda(1953154420, false, inputSuggestionRequest);
    }

    /**
     * The lowered entry of supportScreen: the composer and change flags are not needed by the
     * plain composables, which run directly.
     */
    @SuppressWarnings("unchecked")
    public static void SupportScreen(SupportContract.SupportState state, kotlin.jvm.functions.Function1<Object, kotlin.Unit> onEvent, Object composer, int changed)
    {
        SupportComposablesKt.supportScreen(state, (kotlin.jvm.functions.Function1<SupportContract.SupportEvent, kotlin.Unit>) (Object) onEvent);
    }

    /** The lowered entry of illustrationWithButton, under the name its restart lambda calls. */
    @SuppressWarnings("unchecked")
    public static void illustrationWithButton(kotlin.jvm.functions.Function1<Object, kotlin.Unit> onEvent, Object composer, int changed)
    {
        SupportComposablesKt.illustrationWithButton((kotlin.jvm.functions.Function1<SupportContract.SupportEvent, kotlin.Unit>) (Object) onEvent);
    }
}
