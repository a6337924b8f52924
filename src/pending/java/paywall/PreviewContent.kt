/*
 * Dispatches one two-argument function object to a behaviour chosen by kind. Most of these
 * behaviours render Jetpack Compose previews of paywall screens and their parts from fixed sample
 * data. Composable kinds take the Composer as p1 and, in most cases, an Int flag word as p2. They
 * either render or call skipToGroupEnd. They keep their action callbacks in remembered slots, so
 * one instance is reused across recompositions. Six kinds do not touch the UI: two
 * coroutine-context folding steps, a pass-through, an equality test, a cast-only no-op and a
 * retry-delay calculation. Kinds 0 to 28 each have a branch, and any other value, including a
 * negative one, takes the else branch.
 */
package paywall

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.d0_2

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerComposables
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerContract
import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferComposables
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferContract
import com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.SurpriseOfferComposables
import com.brilabex.garvivo.android.ui.premium.other.LocationPaywallComposables
import com.brilabex.garvivo.android.ui.premium.other.LocationPaywallContract
import com.brilabex.garvivo.android.ui.premium.other.PlanType
import com.brilabex.garvivo.android.ui.premium.other.RequestState
import com.brilabex.garvivo.android.ui.premium.other.PlanType as TwoPlansPlanType
import com.brilabex.garvivo.android.ui.premium.other.RequestState as TwoPlansRequestState
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansComposables
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansContract

import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import ui.theme.AppColors
import ui.theme.AppTheme
import ui.theme.ExtendedColors

import actions.PreviewAction
import app.events.LatLng2
import app.paywall3.WatchAdPrompts
import callbacks.PreviewListener
import handlers.PreviewHandler
import layout.ComposeNodes
import text.UiText
import sale.countdown.BlackFridayCountdown
import paywall2.ComposableSingletons
import paywall2.PaywallComposables
import paywall2.PreviewCallback

/**
 * Implements Function2 so one class can stand in for many lambdas, and kind fixes the behaviour
 * for the life of the instance. Both parameters and the result are Any?/Any, so each branch casts
 * its arguments itself. Passing the wrong types for a kind throws ClassCastException at the cast
 * rather than at the call site.
 */
class PreviewContent(val kind: Int) : Function2<Any?, Any?, Any> {

    /**
     * The first argument is dropped and only kind is kept, so PreviewContent(x, 5) behaves exactly
     * like PreviewContent(5) for any x.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * The config argument is not stored or read. This constructor always produces kind 18, the
     * retry-delay branch, so invoke(_, retry) on such an instance returns a delay-based Long and
     * never renders anything.
     */
    constructor(config: qs.r0_2) : this(18)

    /**
     * Every remembered callback is stored as Any? and cast to a Function0 or Function1 type before
     * use, which needs this suppression. A wrong type in the slot would fail only when the
     * callback is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The when expression has no fall-through: each branch returns its own value. UI kinds
        // return Unit, while kinds 9, 10, 11, 18 and 23 return a Boolean, CoroutineContext or Long
        // that a caller folding or comparing values relies on.
        when (kind) {
            // Builds a Black Friday state from PaywallScreen.defaultPlan and a countdown of 86352
            // seconds, which is 23 h 59 min 12 s. It then renders the title with a remembered
            // PreviewListener(26).
            0 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                // For the flag word, the second argument is true unless its low two bits equal 2.
                // For example, p2o = 2 gives false and p2o = 3 gives true. Bit 0 is passed
                // separately as p2o and 1. When the call returns false, the branch calls
                // skipToGroupEnd, so the previous output of this group is kept and no state or
                // callback is rebuilt.
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var defaultPlan = PaywallScreen.defaultPlan;
                    // fromSeconds takes a kotlin.time.Duration. Kinds 0 to 2 differ in their
                    // countdown length, and kind 1 also differs in its plan, so previews cover a
                    // near-one-day, a sub-hour and a multi-day timer.
                    var countdown = BlackFridayCountdown.Companion.fromSeconds(86352L.toDuration(DurationUnit.SECONDS));
                    var state = BlackFridayPaywallUiState(defaultPlan, countdown);
                    // rememberedValue returns Composer.Empty the first time this slot is read. The
                    // listener is created and stored only then. Later recompositions read back the
                    // same instance, so titleText receives an equal callback and is not
                    // invalidated by a fresh lambda.
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewListener(26);
                        composer.updateRememberedValue(onAction);
                    }
                    // 0x30 is the changed-flags word passed to titleText. Only state, the callback
                    // and composer are supplied here; nothing else about the call can be changed
                    // without matching the callee's parameter list.
                    PaywallScreen.titleText(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    // Reached when the composer decides nothing changed. Skipping keeps whatever
                    // this group emitted last time, including the remembered listener.
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Unlike kinds 0 and 2, this one uses an explicit Subscription with the product id
            // "product" instead of the default plan. Its countdown is 2528 seconds, which is 42
            // min 8 s, and its listener is PreviewListener(25).
            1 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var plan = BlackFridayPaywallUiState.Subscription("product");
                    var countdown = BlackFridayCountdown.Companion.fromSeconds(2528L.toDuration(DurationUnit.SECONDS));
                    var state = BlackFridayPaywallUiState(plan, countdown);
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewListener(25);
                        composer.updateRememberedValue(onAction);
                    }
                    PaywallScreen.titleText(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Same shape as kind 0, with a countdown of 259200 seconds. That is 72 hours, since
            // 259200 / 3600 = 72. The listener is PreviewListener(24).
            2 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var defaultPlan = PaywallScreen.defaultPlan;
                    var countdown = BlackFridayCountdown.Companion.fromSeconds(259200L.toDuration(DurationUnit.SECONDS));
                    var state = BlackFridayPaywallUiState(defaultPlan, countdown);
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewListener(24);
                        composer.updateRememberedValue(onAction);
                    }
                    PaywallScreen.titleText(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Delegates entirely to PaywallComposables.PaywallPreview with a flags value of 0
            // after the usual skip check. No sample state is built here.
            3 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    PaywallComposables.PaywallPreview(0, composer);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Kinds 4, 5, 7, 8, 13, 16, 22 and the else branch ignore p2 entirely and perform no
            // skip check of their own. Each passes d0_2.w(1) as the second argument to the target
            // preview, so p1 must be a Composer and p2 may be anything.
            4 -> {
                var composer = p1 as Composer;
                ComposableSingletons.Preview(d0_2.w(1), composer);
                return Unit;
            }

            // Same pattern as kind 4, but targeting PaywallComposables.PaywallPreview, which kind
            // 3 also calls with its own skip check and a flags value of 0.
            5 -> {
                var composer = p1 as Composer;
                PaywallComposables.PaywallPreview(d0_2.w(1), composer);
                return Unit;
            }

            // Renders the locker paywall with three subscriptions. Plan "1" is preselected, and
            // plan "2" is the only one with isHighlighted set. Plans "1" and "3" share the same
            // discount value, and plan "2" passes none, so it takes the Subscription's default.
            6 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    // One local feeds both discounted plans, so changing it moves both together.
                    val discount = 50;
                    // selectedPlanId must match one of the plan ids below. "1" matches the first
                    // subscription; an id with no match would leave no plan selected, depending on
                    // how LockerPaywall handles it.
                    var state = LockerContract.UiState(
                        selectedPlanId = "1",
                        plans = listOf(
                            LockerContract.Subscription(
                                id = "1",
                                productDuration = UiText.DynamicString("3 days trial for $0.99"),
                                productPriceInitial = UiText.DynamicString("then $59.99/year"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Optimal"),
                                discount = discount
                            ),
                            LockerContract.Subscription(
                                id = "2",
                                productDuration = UiText.DynamicString("1 week"),
                                productPriceInitial = UiText.DynamicString("$11.99/week"),
                                priceMonthly = UiText.DynamicString("$12.33/week"),
                                offer = UiText.DynamicString("Most popular"),
                                isHighlighted = true
                            ),
                            LockerContract.Subscription(
                                id = "3",
                                productDuration = UiText.DynamicString("1 month"),
                                productPriceInitial = UiText.DynamicString("$19.99/month"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Best value"),
                                discount = discount
                            )
                        )
                    );
                    // PreviewCallback(3) is created once per slot and reused. The number chooses
                    // its behaviour inside PreviewCallback, whose code is not in this class.
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewCallback(3);
                        composer.updateRememberedValue(onAction);
                    }
                    // LockerPaywall receives the state, the remembered callback and a flags value
                    // of 0x30, in that order.
                    LockerComposables.LockerPaywall(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Shows a single plan card via LockerComposables.PlanCard, ignoring p2 like the other
            // delegate kinds.
            7 -> {
                var composer = p1 as Composer;
                LockerComposables.PlanCard(d0_2.w(1), composer);
                return Unit;
            }

            // Shows the locker feature list via LockerComposables.FeatureList, ignoring p2.
            8 -> {
                var composer = p1 as Composer;
                LockerComposables.FeatureList(d0_2.w(1), composer);
                return Unit;
            }

            // Returns p1 unchanged as a Boolean. The element is only cast, so a non-Element p2
            // throws ClassCastException, while the result never depends on the element.
            9 -> {
                var result = p1 as Boolean;
                var element = p2 as CoroutineContext.Element;
                // Because the accumulator passes through untouched, folding a context with this
                // step returns the initial Boolean however many elements there are.
                return result;
            }

            // Adds one element to a context. Under CoroutineContext.plus, an element whose key is
            // already present replaces the old one. For example, folding Job A then Job B leaves
            // only Job B.
            10 -> {
                var context = p1 as CoroutineContext;
                var element = p2 as CoroutineContext.Element;
                // The result is a new context; p1 itself is not mutated.
                return context.plus(element);
            }

            // Identical to kind 10 in behaviour, with the accumulator named for use as a fold
            // operation. Folding an empty sequence returns the initial context as is.
            11 -> {
                var acc = p1 as CoroutineContext;
                var element = p2 as CoroutineContext.Element;
                return acc.plus(element);
            }

            // Renders the in-app offer paywall for one yearly item, showing initial price, final
            // price and weekly price strings. The item has a numeric offer-name value of 17.
            12 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    // The state wraps a single OfferItemState with id "1". Prices are
                    // DynamicString values rather than resources, so they render exactly as
                    // written, whatever the locale.
                    var state = OfferContract.OfferPaywallItem(
                        offerItemState = OfferContract.OfferItemState(
                            id = "1",
                            productDurationInitial = UiText.DynamicString("billed yearly $89.99 $59.99"),
                            productPriceInitial = UiText.DynamicString("$89.99"),
                            productPriceFinal = UiText.DynamicString("$59.99"),
                            productPriceMonthlyFinal = UiText.DynamicString("$3.33/week"),
                            productOfferNameFinal = 17
                        )
                    );
                    // PreviewCallback(9) is remembered in this slot and reused on recomposition.
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewCallback(9);
                        composer.updateRememberedValue(onAction);
                    }
                    InAppOfferComposables.OfferPaywall(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Shows the Play badge via InAppOfferComposables.SecuredWithPlayBadge, ignoring p2.
            13 -> {
                var composer = p1 as Composer;
                InAppOfferComposables.SecuredWithPlayBadge(d0_2.w(1), composer);
                return Unit;
            }

            // Draws the ic_close drawable with the content description "close", using the
            // FillElement taken from androidx.compose.foundation.layout.c_2.c as its modifier. The
            // colour filter is built from r3.a0_2.b and r3.z_2.e.
            14 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c;
                    // The painter is loaded through q4.b_2.a with R.drawable.ic_close and a flags
                    // value of 6. Kinds 20, 26 and 27 load their drawables the same way.
                    var closeIcon = q4.b_2.a(R.drawable.ic_close, composer, 0x6);
                    var colorFilterCompanion = r3.a0_2.b;
                    // The two trailing ints are flag words for d0.d_2.c. Kinds 14, 20 and 27 pass
                    // different pairs according to which optional arguments they supply, so
                    // changing which arguments are null may need different values.
                    d0.d_2.c(
                        closeIcon,
                        "close", fillMaxSize, null, null, 0f,
                        r3.a0_2.a_2.a(colorFilterCompanion, r3.z_2.e), composer,
                        1573296, 56
                    );
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Renders the surprise offer with a single remembered PreviewCallback(15) and a flags
            // value of 0x6. No state object is built.
            15 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    // One remembered slot per callback; SurpriseOffer receives the same instance
                    // on every recomposition of this group.
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewCallback(15);
                        composer.updateRememberedValue(onAction);
                    }
                    SurpriseOfferComposables.SurpriseOffer(
                        onAction as Function1<Any?, Unit>,
                        composer,
                        0x6
                    );
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Shows SurpriseOfferComposables.OfferContent, ignoring p2.
            16 -> {
                var composer = p1 as Composer;
                SurpriseOfferComposables.OfferContent(d0_2.w(1), composer);
                return Unit;
            }

            // Only checks the argument types and returns Unit. The casts throw ClassCastException
            // when p1 is not a qs.y0_2 or p2 is not a ts.d_2; otherwise there is no effect.
            17 -> {
                p1 as qs.y0_2;
                p2 as ts.d_2;
                return Unit;
            }

            // p1 is ignored. p2 is the retry number, and the branch returns the value of
            // iv.d_2.b.h() plus a computed delay in milliseconds.
            18 -> {
                var retry = p2 as Int;
                // Delay = min(2^(retry-1) x 1000, 60000). Retry 1 gives 1000, retry 3 gives 4000,
                // retry 6 gives 32000, and retry 7 would give 64000 but is capped to 60000. Retry
                // 0 gives 2^-1 x 1000 = 500, and very large retries stay at 60000 because Math.pow
                // saturates before the min.
                val baseDelay = 1000L;
                val maxDelay = 60000L;
                // Exponential backoff capped at 60 s
                var delay = Math.min((Math.pow(2.0, (retry - 1).toDouble()) * baseDelay).toLong(), maxDelay);
                // The delay is added to h() on the shared iv.d_2.b object, so the result moves
                // with whatever that call returns at each invocation.
                return iv.d_2.b.h() + delay;
            }

            // Renders the fixed string "600000000" as text, using the textPrimary colour from
            // ExtendedColors and a style taken from the value returned by composer.j for
            // v2.d5_2.a. Kind 25 does exactly the same thing.
            19 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    // The casts assume that v2.c5_2 and ExtendedColors are what composer.j returns
                    // for these keys; any other type throws ClassCastException during composition.
                    var style = (composer.j(v2.d5_2.a) as v2.c5_2).g;
                    var colors = composer.j(AppTheme.LocalExtendedColors) as ExtendedColors;
                    // The long run of zeros, nulls and false values keeps v2.t4_2.b's defaults.
                    // The last three ints are flag words for that call and must change together
                    // with which arguments are supplied.
                    v2.t4_2.b(
                        "600000000", null,
                        colors.textPrimary, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        style, composer, 6, 0, 131066
                    );
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Draws the ic_back_grey drawable with no description, modifier or colour filter. Kind
            // 26 is an identical copy.
            20 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var backIcon = q4.b_2.a(R.drawable.ic_back_grey, composer, 0x6);
                    // 0x30 and 0x7c are the flag words for this shorter argument set, which
                    // differs from kind 14's pair because more arguments are left null here.
                    d0.d_2.c(backIcon, null, null, null, null, 0f, null, composer, 0x30, 0x7c);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Builds a location paywall preview whose screen is in the Content state with a
            // location found, loading true and the Pro plan highlighted. The surprise and regular
            // offers are nearly identical three-plan lists. The only difference is that plan "2"
            // has a weekly price of $12.33 in the surprise offer and $3.33 in the regular one.
            21 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    val discount = 50;
                    var screenState = LocationPaywallContract.ScreenState.Content(
                        headerText = androidx.compose.ui.text.AnnotatedString("Claim My Offer \ud83d\ude80"),
                        requestState = RequestState.LocationFound,
                        isLoading = true,
                        paywallSubtitle = androidx.compose.ui.text.AnnotatedString("Desktop & App synergy for permanent location monitoring"),
                        pyramidGroupHighlight = PlanType.Pro,
                        surpriseOfferUiState = LocationPaywallContract.UiState.Offer(
                            id = "1",
                            plans = listOf(
                                LocationPaywallContract.Plan(
                                    id = "1",
                                    productDuration = UiText.DynamicString("3 days trial for $0.99"),
                                    productPriceInitial = UiText.DynamicString("then $59.99/year"),
                                    priceMonthly = UiText.DynamicString("$3.33/week"),
                                    offer = UiText.DynamicString("Optimal"),
                                    discount = discount
                                ),
                                LocationPaywallContract.Plan(
                                    id = "2",
                                    productDuration = UiText.DynamicString("1 week"),
                                    productPriceInitial = UiText.DynamicString("$11.99/week"),
                                    priceMonthly = UiText.DynamicString("$12.33/week"),
                                    offer = UiText.DynamicString("Most popular"),
                                    isHighlighted = true
                                ),
                                LocationPaywallContract.Plan(
                                    id = "3",
                                    productDuration = UiText.DynamicString("1 month"),
                                    productPriceInitial = UiText.DynamicString("$19.99/month"),
                                    priceMonthly = UiText.DynamicString("$3.33/week"),
                                    offer = UiText.DynamicString("Best value"),
                                    discount = discount
                                )
                            )
                        ),
                        regularOfferUiState = LocationPaywallContract.UiState.Offer(
                            id = "1",
                            plans = listOf(
                                LocationPaywallContract.Plan(
                                    id = "1",
                                    productDuration = UiText.DynamicString("3 days trial for $0.99"),
                                    productPriceInitial = UiText.DynamicString("then $59.99/year"),
                                    priceMonthly = UiText.DynamicString("$3.33/week"),
                                    offer = UiText.DynamicString("Optimal"),
                                    discount = discount
                                ),
                                LocationPaywallContract.Plan(
                                    id = "2",
                                    productDuration = UiText.DynamicString("1 week"),
                                    productPriceInitial = UiText.DynamicString("$11.99/week"),
                                    priceMonthly = UiText.DynamicString("$3.33/week"),
                                    offer = UiText.DynamicString("Most popular"),
                                    isHighlighted = true
                                ),
                                LocationPaywallContract.Plan(
                                    id = "3",
                                    productDuration = UiText.DynamicString("1 month"),
                                    productPriceInitial = UiText.DynamicString("$19.99/month"),
                                    priceMonthly = UiText.DynamicString("$3.33/week"),
                                    offer = UiText.DynamicString("Best value"),
                                    discount = discount
                                )
                            )
                        )
                    );
                    LocationPaywallContract.ScreenState.Loading(isRefreshing = true);
                    // isDataLoaded is false here, while kind 28 passes true, so the two previews
                    // exercise different branches of their paywalls if those read this flag. The
                    // location is fixed at latitude 0.0 and longitude 0.0.
                    var state = LocationPaywallContract.UiState(
                        screenState = screenState,
                        phoneNumber = "+2330000000",
                        country = Country("Ukraine", "UA", "380"),
                        location = LatLng2(0.0, 0.0),
                        isDataLoaded = false
                    );
                    // PreviewCallback(27) is stored in its own slot; the number here is
                    // independent of the kind number.
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewCallback(27);
                        composer.updateRememberedValue(onAction);
                    }
                    LocationPaywallComposables.LocationPaywall(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Shows LocationPaywallComposables.LocationPaywallPreview, ignoring p2.
            22 -> {
                var composer = p1 as Composer;
                LocationPaywallComposables.LocationPaywallPreview(d0_2.w(1), composer);
                return Unit;
            }

            // Compares p1 and p2 with ==, so it uses equals on p1. Two nulls give true, a null
            // against a non-null gives false, and no casts are made, so any types are accepted.
            23 -> {
                var first = p1;
                var second = p2;
                return first == second;
            }

            // Renders the watch-ad prompt in its shown state (true), with two remembered
            // no-argument callbacks: PreviewAction(6) for showing the ad and PreviewAction(7) for
            // dismissing.
            24 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    // Each rememberedValue call reads the next slot in order. This first read
                    // always belongs to onShowAd and the second to onDismiss, so inserting another
                    // remembered value between them shifts which slot each one reads.
                    var onShowAd = composer.rememberedValue();
                    if (onShowAd === Composer.Empty) {
                        onShowAd = PreviewAction(6);
                        composer.updateRememberedValue(onShowAd);
                    }
                    var onDismiss = composer.rememberedValue();
                    if (onDismiss === Composer.Empty) {
                        onDismiss = PreviewAction(7);
                        composer.updateRememberedValue(onDismiss);
                    }
                    // 0x1b6 is the combined flags word for the Boolean and the two callbacks
                    // passed here.
                    WatchAdPrompts.WatchAdPrompt(
                        true,
                        onShowAd as Function0<Unit>,
                        onDismiss as Function0<Unit>,
                        composer,
                        0x1b6
                    );
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Exact duplicate of kind 19: the same text, colour source and style. Editing one does
            // not change the other.
            25 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var style = (composer.j(v2.d5_2.a) as v2.c5_2).g;
                    var colors = composer.j(AppTheme.LocalExtendedColors) as ExtendedColors;
                    v2.t4_2.b(
                        "600000000", null,
                        colors.textPrimary, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        style, composer, 6, 0, 131066
                    );
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Exact duplicate of kind 20: the same drawable and flags.
            26 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    var backIcon = q4.b_2.a(R.drawable.ic_back_grey, composer, 0x6);
                    d0.d_2.c(backIcon, null, null, null, null, 0f, null, composer, 0x30, 0x7c);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Draws a laurel rating block directly through low-level composer calls. It is a
            // fixed-height outer row holding a tinted branch drawable, a weighted column and a
            // flipped copy of the branch. The column holds a row of five star drawables and a
            // reviews string below them.
            27 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                // The result of the check is stored first because composer.a is read before
                // branching; both values stay fixed for the rest of the branch.
                var shouldRender = composer.S(p2o and 1, (p2o and 3) != 2);
                var applier = composer.a;
                if (shouldRender) {
                    // Laurel row: branch, stars above the review count, mirrored branch
                    val modifier = k3.r_2.a;
                    // fillWidth takes 1.0f, and the outer row modifier adds 60f and then 16f
                    // through further calls. The row's height and padding therefore come from
                    // these constants, not from any parameter.
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f);
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.e(fillWidth, 60f), 16f, 0.0f, 2
                    );
                    val verticalAlignment = k3.d_2.l;
                    val arrangement = b2.j_2.a;
                    // The row's policy is built from arrangement and verticalAlignment with a
                    // flags value of 48. The stars row later reuses the same arrangement with a
                    // different vertical alignment, k3.d_2.k, and a flags value of 0.
                    val rowPolicy = b2.w1_2.a(arrangement, verticalAlignment, composer, 48);
                    val rowHash = composer.T.hashCode();
                    val rowLocals = composer.l();
                    // The materialized modifier is computed before the node is created. The three
                    // setters below then write the policy, locals, hash and modifier onto that
                    // node in this fixed order for each of the three containers.
                    val rowMaterialized = vp.h_2.K(composer, rowModifier);
                    val nodeFactory = k4.k_2.b;
                    // When composer.a is null, d0_2.k() runs and the branch throws
                    // NullPointerException before any node is created. The check is done once, and
                    // the later column and stars row rely on it.
                    if (applier == null) {
                        d0_2.k();
                        throw NullPointerException();
                    }
                    // The node is created with nodeFactory only when composer.S is true; otherwise
                    // composer.q0() runs instead. The same choice repeats for the column and the
                    // stars row.
                    composer.g0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    // The setter references are read once and reused for all three containers. The
                    // hash setter is taken from k4.k_2.j and the modifier setter from k4.k_2.d.
                    val setMeasurePolicy = k4.k_2.g;
                    d0_2.s(composer, rowPolicy, setMeasurePolicy);
                    val setLocals = k4.k_2.f;
                    d0_2.s(composer, rowLocals, setLocals);
                    val setHash = k4.k_2.j;
                    // The hash is written only when composer.S is true or the remembered value
                    // differs from rowHash. An unchanged hash on a later pass therefore skips the
                    // setter.
                    if (composer.S || composer.rememberedValue() != rowHash) {
                        ComposeNodes.setCompositeKeyHash(rowHash, composer, rowHash, setHash);
                    }
                    val setModifier = k4.k_2.d;
                    d0_2.s(composer, rowMaterialized, setModifier);
                    // The first branch has no modifier and uses flags 1572912 and 60, while the
                    // flipped copy passes a modifier and uses 56. The tint value is shared by all
                    // branch and star drawables here.
                    d0.d_2.c(
                        q4.b_2.a(R.drawable.laurel_branch, composer, 6), null, null,
                        null, null, 0.0f, r3.a0_2.a_2.a(r3.a0_2.b, r3.g1_2.d(4294300785L)), composer, 1572912, 60
                    );
                    // The weight must be above zero, as the message states. A constant 1.0f
                    // satisfies this, so the message is only reached if the literal is changed to
                    // zero or below.
                    if (!(1.0f > 0.0)) {
                        c2.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The column takes weight 1.0f with fill set to true. The weighted column
                    // takes up the width left over after both branches, which keeps the stars and
                    // text centred between them.
                    val weight = LayoutWeightElement(1.0f, true);
                    val horizontalAlignment = k3.d_2.o;
                    // The column's vertical arrangement comes from b2.j_2.e and its horizontal
                    // alignment from k3.d_2.o, with flags 54.
                    val columnPolicy = b2.t_2.a(b2.j_2.e, horizontalAlignment, composer, 54);
                    val columnHash = composer.T.hashCode();
                    val columnLocals = composer.l();
                    // The column's materialized modifier is built from the weight element alone,
                    // without the height or padding used on the outer row.
                    val columnMaterialized = vp.h_2.K(composer, weight);
                    composer.g0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    d0_2.s(composer, columnPolicy, setMeasurePolicy);
                    d0_2.s(composer, columnLocals, setLocals);
                    if (composer.S || composer.rememberedValue() != columnHash) {
                        ComposeNodes.setCompositeKeyHash(columnHash, composer, columnHash, setHash);
                    }
                    d0_2.s(composer, columnMaterialized, setModifier);
                    // The stars row is sized by the plain modifier. It builds its policy, locals
                    // and hash the same way as the outer row, and it is emitted after the column's
                    // setters so that it ends up inside the column.
                    val starsPolicy = b2.w1_2.a(arrangement, k3.d_2.k, composer, 0);
                    val starsHash = composer.T.hashCode();
                    val starsLocals = composer.l();
                    val starsMaterialized = vp.h_2.K(composer, modifier);
                    composer.g0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    d0_2.s(composer, starsPolicy, setMeasurePolicy);
                    d0_2.s(composer, starsLocals, setLocals);
                    if (composer.S || composer.rememberedValue() != starsHash) {
                        ComposeNodes.setCompositeKeyHash(starsHash, composer, starsHash, setHash);
                    }
                    d0_2.s(composer, starsMaterialized, setModifier);
                    // The constant passed to composer.c0 is a group key for the loop below.
                    // Changing it changes how this group is matched across recompositions.
                    composer.c0(1712772425);
                    // Draws ic_star_big exactly five times with identical inputs; the bound alone
                    // controls the number of stars. starModifier is rebuilt on each pass from
                    // modifier, 24f and 4f.
                    for (i in 0 until 5) {
                        val starModifier = androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.k(modifier, 24f), 4f, 0.0f, 2
                        );
                        d0.d_2.c(
                            q4.b_2.a(R.drawable.ic_star_big, composer, 6), null, starModifier,
                            null, null, 0.0f, r3.a0_2.a_2.a(r3.a0_2.b, r3.g1_2.d(4294300785L)), composer, 1573296, 56
                        );
                    }
                    // composer.r(false) follows the loop and comes before the three r(true) calls.
                    // The text is emitted after the first r(true) and the flipped branch after the
                    // second, so moving any of these calls moves the children between containers.
                    composer.r(false);
                    composer.r(true);
                    // The text modifier passes 8f and 4f to a_2.q, together with a flags value of
                    // 5; the other two values are zero.
                    val textModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 8f, 0.0f, 4f, 5);
                    // The reviews text comes from the string resource
                    // R.string._795k_reviews_10m_downloads, so its wording follows the app's
                    // resources and locale, not this code.
                    val reviewsText = qh.e_2.u(R.string._795k_reviews_10m_downloads, composer);
                    val textColor = AppColors.textSecondary;
                    val baseStyle = (composer.j(v2.d5_2.a) as v2.c5_2).k;
                    // textStyle is derived from baseStyle, which is the k field of the value from
                    // composer.j. Only z4.j0_2.j is passed as a non-default argument, and 16777211
                    // is the flags value for the copy call.
                    val textStyle = androidx.compose.ui.text.TextStyle.b(baseStyle, 0L, 0L, z4.j0_2.j, null, 0L, null, 0, 0L, null, null, 16777211);
                    val textAlign = g5.x_2.e;
                    // The text is drawn through com.facebook.appevents.f_2.a with the modifier,
                    // text, style, the colour from AppColors.textSecondary, false, the text
                    // alignment from g5.x_2.e, 0, and flags 3078 and 80.
                    com.facebook.appevents.f_2.a(
                        textModifier, reviewsText, textStyle, textColor, false, g5.x_2(textAlign), 0, composer, 3078, 80
                    );
                    composer.r(true);
                    // The flipped branch differs from the first only in its modifier, made with
                    // -1.0f and 1.0f, and in its last flag value.
                    val mirrored = n0.f_2.w(modifier, -1.0f, 1.0f);
                    d0.d_2.c(
                        q4.b_2.a(R.drawable.laurel_branch, composer, 6), null, mirrored,
                        null, null, 0.0f, r3.a0_2.a_2.a(r3.a0_2.b, r3.g1_2.d(4294300785L)), composer, 1572912, 56
                    );
                    // The final r(true) comes after the flipped branch and is the last call in the
                    // rendering branch.
                    composer.r(true);
                } else {
                    // When the check fails, the whole block is skipped, including the applier null
                    // check above.
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            // Builds a two-plans paywall in the Content state with the Welcome plan highlighted
            // and the paywall showing. It has three offers: a two-plan surprise offer and two
            // three-plan regular offers.
            28 -> {
                var p2o = p2 as Int;
                var composer = p1 as ComposerImpl;
                if (composer.S(p2o and 1, (p2o and 3) != 2)) {
                    val discount = 50;
                    // The header is the word Continue, passed as headerText, while paywallBtnText
                    // carries the separate button text.
                    var headerText = androidx.compose.ui.text.AnnotatedString("Continue");
                    // The surprise offer has only two plans, and only its second plan carries the
                    // discount. Its first plan sets productPrice, which neither regular offer
                    // uses.
                    var surpriseOffer = TwoPlansContract.UiState.Offer(
                        id = "1",
                        plans = listOf(
                            TwoPlansContract.Plan(
                                id = "1",
                                productDuration = UiText.DynamicString("3 days trial t4emanfjlajd"),
                                productPriceInitial = UiText.DynamicString("then $99.99/year"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                productPrice = UiText.DynamicString("0.99$"),
                                offer = UiText.DynamicString("Optimal")
                            ),
                            TwoPlansContract.Plan(
                                id = "2",
                                productDuration = UiText.DynamicString("1 month"),
                                productPriceInitial = UiText.DynamicString("$19.99/month"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Best value"),
                                discount = discount
                            )
                        )
                    );
                    // In the regular offer, the yearly price in plan "1" is $99.99, and plan "2"
                    // has the same $12.33 weekly figure as the locker preview.
                    var regularOffer = TwoPlansContract.UiState.Offer(
                        id = "1",
                        plans = listOf(
                            TwoPlansContract.Plan(
                                id = "1",
                                productDuration = UiText.DynamicString("3 days trial for $0.99"),
                                productPriceInitial = UiText.DynamicString("then $99.99/year"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Optimal"),
                                discount = discount
                            ),
                            TwoPlansContract.Plan(
                                id = "2",
                                productDuration = UiText.DynamicString("1 week"),
                                productPriceInitial = UiText.DynamicString("$11.99/week"),
                                priceMonthly = UiText.DynamicString("$12.33/week"),
                                offer = UiText.DynamicString("Most popular"),
                                isHighlighted = true
                            ),
                            TwoPlansContract.Plan(
                                id = "3",
                                productDuration = UiText.DynamicString("1 month"),
                                productPriceInitial = UiText.DynamicString("$19.99/month"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Best value"),
                                discount = discount
                            )
                        )
                    );
                    // The alternate offer differs from regularOffer in three places: plan "1" at
                    // $59.99 a year, plan "2" with a weekly price of $3.33, and plan "2" being the
                    // only plan with secondaryPrice set. This lets the preview show both variants
                    // side by side.
                    var regularOfferAlt = TwoPlansContract.UiState.Offer(
                        id = "1",
                        plans = listOf(
                            TwoPlansContract.Plan(
                                id = "1",
                                productDuration = UiText.DynamicString("3 days trial for $0.99"),
                                productPriceInitial = UiText.DynamicString("then $59.99/year"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Optimal"),
                                discount = discount
                            ),
                            TwoPlansContract.Plan(
                                id = "2",
                                productDuration = UiText.DynamicString("1 week"),
                                productPriceInitial = UiText.DynamicString("$11.99/week"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Most popular"),
                                secondaryPrice = UiText.DynamicString("$3.33"),
                                isHighlighted = true
                            ),
                            TwoPlansContract.Plan(
                                id = "3",
                                productDuration = UiText.DynamicString("1 month"),
                                productPriceInitial = UiText.DynamicString("$19.99/month"),
                                priceMonthly = UiText.DynamicString("$3.33/week"),
                                offer = UiText.DynamicString("Best value"),
                                discount = discount
                            )
                        )
                    );
                    // All three offers use id "1". Code that tells offers apart by id alone cannot
                    // distinguish them in this preview, only by the field that holds them.
                    var screenState = TwoPlansContract.ScreenState.Content(
                        requestState = TwoPlansRequestState.LocationFound,
                        paywallShowing = true,
                        paywallSubtitle = androidx.compose.ui.text.AnnotatedString("Choose the plan that works for your family"),
                        paywallBtnText = androidx.compose.ui.text.AnnotatedString("Design Your Trial"),
                        pyramidGraphicsHighlight = TwoPlansPlanType.Welcome,
                        regularOfferUiState = regularOffer,
                        regularOfferUiStateAlt = regularOfferAlt,
                        surpriseOfferUiState = surpriseOffer,
                        headerText = headerText
                    );
                    TwoPlansContract.ScreenState.Loading(isRefreshing = true);
                    // isDataLoaded is true here, unlike kind 21, and the rest of the UiState
                    // matches that preview's phone, country and location values.
                    var state = TwoPlansContract.UiState(
                        screenState = screenState,
                        phoneNumber = "+2330000000",
                        country = Country("Ukraine", "UA", "380"),
                        location = LatLng2(0.0, 0.0),
                        isDataLoaded = true
                    );
                    // PreviewHandler(5) is the remembered action callback, in the same
                    // once-per-slot pattern as the other kinds.
                    var onAction = composer.rememberedValue();
                    if (onAction === Composer.Empty) {
                        onAction = PreviewHandler(5);
                        composer.updateRememberedValue(onAction);
                    }
                    // TwoPlansPaywall receives the state, the callback and a flags value of 0x30.
                    TwoPlansComposables.TwoPlansPaywall(state, onAction as Function1<Any?, Unit>, composer, 0x30);
                } else {
                    composer.skipToGroupEnd();
                };
                return Unit;
            }

            else -> {
                // Reached for every kind outside 0 to 28. It shows
                // TwoPlansComposables.TwoPlansPaywallPreview and ignores p2, so an unexpected kind
                // still renders this preview rather than failing.
                var composer = p1 as Composer;
                TwoPlansComposables.TwoPlansPaywallPreview(d0_2.w(1), composer);
                return Unit;
            }
        }
    }
}
