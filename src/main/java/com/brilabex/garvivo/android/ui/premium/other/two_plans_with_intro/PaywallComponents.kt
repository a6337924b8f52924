/*
 * Builds the Compose UI of a two-plan paywall that starts with a phone-number form over a map.
 * PaywallScreen is the entry point. It reads an immutable PaywallUi, and every tap or edit goes
 * back out as a PremiumGracePeriodEvent through onEvent, so the state lives in the caller. A
 * PhoneInput state shows PaywallContent with PhoneNumberHeader. A PremiumOverlayUi state shows
 * StatefulScreen, which combines VerificationStatus with PlansSheet. PaywallMode decides which
 * plan list is shown and whether PlanCard or DiscountPlanCard renders it.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.currentStateFlow
import buttons.BaseActionButton
import com.facebook.appevents.g_2
import com.garvivo.flags.Flag
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract.PaywallUi
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract.PlanUi
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallContract.ScreenState
import com.brilabex.garvivo.android.utils.IconActionButton
import com.brilabex.garvivo.android.utils.scale
import dialogs.PaywallDialog
import java.util.Locale
import map.MapCameraState
import map.MapStyle
import map.mapProperties
import theme.LocalExtendedColors
import theme.Palette
import welcome.WelcomeHeader

//region Paywall Scaffold & Container

@Composable
fun PaywallScreen(
    uiState: PaywallUi,
    onEvent: (PremiumGracePeriodEvent) -> Unit,
) {
    // Registered with enabled = false, so back presses are not intercepted here and normal back
    // handling applies.
    BackHandler(enabled = false) {}
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // These values are read into locals so that screenState can be smart cast to
        // PremiumOverlayUi in the branches below. The map part is composed only while a location
        // is known.
        val location = uiState.location
        val screenState = uiState.screenState
        if (location != null) {
            // Map zoom follows the verification progress
            val zoom = if (screenState is ScreenState.PremiumOverlayUi) {
                // Zoom climbs one step per state: null gives 6.5, SendingRequest 9, ObtainingData
                // 10, Verified 11 and NumberVerified 12, and PhoneInput also uses 6.5. The when is
                // an expression, so any new PremiumOverlayState value must be given a zoom level
                // here before this compiles.
                when (screenState.verificationState) {
                    null -> 6.5f
                    PremiumOverlayState.SendingRequest -> 9f
                    PremiumOverlayState.ObtainingData -> 10f
                    PremiumOverlayState.Verified -> 11f
                    PremiumOverlayState.NumberVerified -> 12f
                }
            } else {
                6.5f
            }
            // rememberSaveable with MapCameraState.Saver keeps the camera across recreation. The
            // initializer and its moveTo run only the first time, so the zoom used here is just
            // the starting view, and later zoom changes come from the LaunchedEffect below.
            val cameraState = rememberSaveable(saver = MapCameraState.Saver) {
                MapCameraState().apply { moveTo(location, zoom) }
            }
            // The cameraState built above is passed in here and is shared with the LaunchedEffect
            // below, which is the only place that moves it after creation.
            com.facebook.applinks.b_2.b(
                Modifier.fillMaxSize(),
                cameraState,
                null,
                null,
                mapProperties(MapStyle.Default),
                null,
                null,
                PaddingValues(340.dp),
                null
            )
            // The effect is keyed on zoom and location, so a change in either cancels any running
            // animation and starts a new one. For example, going from SendingRequest to
            // ObtainingData animates the camera from zoom 9 to 10. The location is read again from
            // uiState with a null check inside the lambda.
            LaunchedEffect(zoom, uiState.location) {
                uiState.location?.let { cameraState.animateTo(it, zoom) }
            }
        }
        // The screen state decides the layer drawn over the map. PhoneInput shows the centered
        // phone form, and PremiumOverlayUi shows the status card and plan sheet, which also need
        // the phone fields kept on PaywallUi.
        when (screenState) {
            is ScreenState.PhoneInput -> PaywallContent(uiState, onEvent)
            is ScreenState.PremiumOverlayUi -> StatefulScreen(
                uiState = screenState,
                phoneNumber = uiState.phoneNumber,
                hasPhone = uiState.hasPhone,
                onEvent = onEvent
            )
        }
        // The dialog is always composed and receives a flag, which is true only in the overlay
        // state with showDialog set. Confirm and dismiss are both reported as events; hiding the
        // dialog depends on the next state.
        val showDialog = screenState is ScreenState.PremiumOverlayUi && screenState.showDialog
        PaywallDialog(
            showDialog,
            { onEvent(PremiumGracePeriodEvent.DialogConfirmed) },
            { onEvent(PremiumGracePeriodEvent.DialogDismissed) }
        )
    }
}

@Composable
fun PaywallContent(
    state: PaywallUi,
    onEvent: (PremiumGracePeriodEvent) -> Unit,
) {
    // imePadding shrinks the layout by the keyboard height, so the centered header moves up while
    // the phone field is being edited.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
    ) {
        val header = createRef()
        PhoneNumberHeader(
            modifier = Modifier.constrainAs(header) {
                // Linking both the top and the bottom to the parent centers the header vertically
                // in the remaining space.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            uiState = state,
            onEvent = onEvent
        )
    }
}

//endregion

//region Paywall Plans

@Composable
fun PlanCard(
    modifier: Modifier,
    plan: PlanUi,
    selected: Boolean,
    recommended: Boolean,
    onClick: () -> Unit,
) {
    // PlanCard draws one plan in the Welcome row, and all of its texts come from plan.trial, which
    // must be non-null. When recommended is true and hasTrial is true, trialTitle, trialPrice and
    // trialSubtitle must be non-null as well, as the !! calls require.
    val context = LocalContext.current
    val trial = plan.trial
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        // The 4dp spacer plus the fixed 80dp box give every card in the row the same height,
        // whatever text each one holds.
        Spacer(modifier = Modifier.height(4.dp))
        // A selected card gets the tinted fill and a 2dp accent border, while an unselected one
        // gets the surface color and a 1dp outline. The background, the border and the outer clip
        // all use MaterialTheme.shapes.medium, so their corners line up.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    if (selected) Color(0xFFFFEFEA) else MaterialTheme.colorScheme.surface,
                    MaterialTheme.shapes.medium
                )
                .border(
                    if (selected) 2.dp else 1.dp,
                    if (selected) Palette.Accent else LocalExtendedColors.current.outline,
                    MaterialTheme.shapes.medium
                )
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // Only a recommended plan with a trial uses trialTitle; every other case uses
                // title. For example, recommended = true with hasTrial = false shows title, the
                // same as a plan that is not recommended.
                val title = if (recommended) {
                    if (trial!!.hasTrial) {
                        trial.trialTitle!!.asString(context)
                    } else {
                        trial.title.asString(context)
                    }
                } else {
                    trial!!.title.asString(context)
                }
                // This takes 60% of the row width, and the price text after it fills what is left.
                g_2.a(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    text = title,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    color = Palette.PrimaryText,
                    autoSize = true,
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )
                // The price appears only for a recommended plan with a trial. In every other case
                // a single space is passed, so the price slot still gets text.
                val price = if (recommended && trial.hasTrial) {
                    trial.trialPrice!!.asString(context)
                } else {
                    " "
                }
                g_2.a(
                    modifier = Modifier.fillMaxWidth(),
                    text = price,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
                    color = Palette.Accent,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
            // The subtitle follows the same rule as the price: trialSubtitle for a recommended
            // trial plan, otherwise subtitle. When subtitle is null, a fixed fallback string is
            // shown instead.
            val subtitle = if (recommended && trial.hasTrial) {
                trial.trialSubtitle!!.asString(context)
            } else {
                trial.subtitle?.asString(context) ?: "\ud83d\udd25\ud83d\udd25\ud83d\udd25"
            }
            g_2.a(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = subtitle,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
                color = Palette.Highlight,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
        }
    }
}

@Composable
fun PlanToggle(
    plan: PaywallMode,
    onEvent: (PremiumGracePeriodEvent) -> Unit
) {
    // height(IntrinsicSize.Min) sizes the box to the intrinsic height of its content. This lets
    // the fillMaxSize outline box below match the option row instead of stretching to the parent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(bottom = 12.dp)
    ) {
        // This box is composed before the row, so it sits behind both options as one shared
        // outline.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, LocalExtendedColors.current.outline, MaterialTheme.shapes.medium)
        )
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each option has weight 1, so each gets half the width. An option is highlighted only
            // when plan equals its mode, so in Welcome mode neither is highlighted.
            PlanOption(
                modifier = Modifier.weight(1f),
                selected = plan == PaywallMode.Pro,
                titleRes = R.string.pro,
                onClick = { onEvent(PremiumGracePeriodEvent.ModeSelected(PaywallMode.Pro)) }
            )
            PlanOption(
                modifier = Modifier.weight(1f),
                selected = plan == PaywallMode.Basic,
                titleRes = R.string.basic,
                onClick = { onEvent(PremiumGracePeriodEvent.ModeSelected(PaywallMode.Basic)) }
            )
        }
    }
}

@Composable
fun PlanOption(
    modifier: Modifier,
    selected: Boolean,
    titleRes: Int,
    onClick: () -> Unit
) {
    // The selected option fills with the accent color and uses white text. Unselected options stay
    // transparent, so the shared outline shows through.
    val background = if (selected) Palette.Accent else Color.Transparent
    // Locale.ROOT keeps the uppercasing the same on every device locale. The clip comes before
    // clickable so the ripple stays inside the rounded shape.
    Text(
        text = stringResource(titleRes).uppercase(Locale.ROOT),
        modifier = modifier
            .background(background, MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
            .wrapContentHeight()
            .padding(vertical = 8.dp),
        color = if (selected) Color.White else LocalExtendedColors.current.secondaryText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
    )
}

@Composable
fun PlansSheet(
    state: ScreenState.PremiumOverlayUi,
    onEvent: (PremiumGracePeriodEvent) -> Unit
) {
    // Each mode has its own plan data. Pro switches to trialPlans only when trialAvailable and
    // trialEnabled are both true; for example, Pro with trialAvailable = true and trialEnabled =
    // false uses proPlans.plans. Any mode other than Welcome or Pro uses the Basic data.
    val mode = state.mode
    val trialEnabled = state.trialEnabled
    val trialAvailable = state.trialAvailable
    val plans = when (mode) {
        PaywallMode.Welcome -> state.welcomePlans.plans
        PaywallMode.Pro -> if (trialAvailable && trialEnabled) state.proPlans.trialPlans else state.proPlans.plans
        else -> state.basicPlans.plans
    }
    // The selected id is looked up per mode but not per trial flag, so in Pro the same
    // selectedPlanId is compared against whichever list is shown. A card is highlighted only if
    // its id matches.
    val selectedPlanId = when (mode) {
        PaywallMode.Welcome -> state.welcomePlans.selectedPlanId
        PaywallMode.Pro -> state.proPlans.selectedPlanId
        else -> state.basicPlans.selectedPlanId
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header appears only in Welcome mode, which is the opposite of the toggle below,
        // shown only outside Welcome.
        WelcomeLogo(mode)
        // The toggle crossfades in and out whenever the mode enters or leaves Welcome, rather than
        // appearing abruptly.
        AnimatedContent(
            targetState = mode != PaywallMode.Welcome,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { showToggle ->
            if (showToggle) {
                PlanToggle(state.mode, onEvent)
            }
        }
        g_2.b(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            text = state.description,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurface,
            autoSize = true,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        // Welcome mode adds the fixed list of three features and the trial reminder. The reminder
        // is shown only when trialAvailable is true, takes trialEnabled as its checked value, and
        // reports each change as TrialToggled.
        if (mode == PaywallMode.Welcome) {
            CheckedFeatureRow(R.string.real_time_location_sharing)
            CheckedFeatureRow(R.string.smart_alerts_safe_zones)
            CheckedFeatureRow(R.string.full_location_history)
            Spacer(modifier = Modifier.height(8.dp))
            TrialReminder(trialAvailable, trialEnabled) {
                onEvent(PremiumGracePeriodEvent.TrialToggled(it))
            }
        }
        // Each plan gets one card in a single row, and each card has weight 1, so all widths are
        // equal. Welcome uses PlanCard and passes trialEnabled as recommended for every card;
        // other modes use DiscountPlanCard. A click on any card sends PlanSelected with that plan.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (plan in plans) {
                if (mode == PaywallMode.Welcome) {
                    PlanCard(
                        modifier = Modifier.weight(1f),
                        plan = plan,
                        selected = plan.id == selectedPlanId,
                        recommended = state.trialEnabled,
                        onClick = { onEvent(PremiumGracePeriodEvent.PlanSelected(plan)) }
                    )
                } else {
                    DiscountPlanCard(
                        modifier = Modifier.weight(1f),
                        plan = plan,
                        selected = plan.id == selectedPlanId,
                        onClick = { onEvent(PremiumGracePeriodEvent.PlanSelected(plan)) }
                    )
                }
            }
        }
        SecuredBadge()
        // The button label comes from state.buttonText, and pressing the button sends
        // PurchaseClicked.
        PulsingButton(state.buttonText, onEvent)
        // In Welcome mode the other-plans link sends OtherPlansClicked. Its padding comes after
        // clickable, so the 16dp around the text is tappable too. Other modes end with a taller
        // 64dp gap instead of the link.
        if (mode == PaywallMode.Welcome) {
            OtherPlansTitle(
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable { onEvent(PremiumGracePeriodEvent.OtherPlansClicked) }
                    .padding(16.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
        } else {
            Spacer(modifier = Modifier.height(64.dp))
        }
    }
}

//endregion

//region Headers

@Composable
fun PhoneNumberHeader(
    modifier: Modifier,
    uiState: PaywallUi,
    onEvent: (PremiumGracePeriodEvent) -> Unit,
) {
    // The first horizontal padding comes before the background, so the card sits 24dp in from each
    // side. The padding after the background spaces the content inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
    ) {
        Text(
            text = stringResource(R.string.enter_phone_to_track),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag drawable is chosen from the country's ISO code. Both the flag and the dial
            // code send CountryPickerClicked, which gives two tap targets for the same picker.
            Image(
                painter = painterResource(Flag.ofCountry(uiState.country.isoCode)),
                contentDescription = null,
                modifier = Modifier.clickable { onEvent(PremiumGracePeriodEvent.CountryPickerClicked) }
            )
            // A plus sign is prepended here; for example, a dialCode of 44 shows as +44.
            Text(
                text = "+" + uiState.country.dialCode,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { onEvent(PremiumGracePeriodEvent.CountryPickerClicked) },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            // This is a controlled field. It shows uiState.phoneNumber, and each edit only sends
            // PhoneNumberChanged, so typed text appears once the caller feeds the new value back.
            // Transparent container and indicator colors leave the divider below as the only
            // underline.
            TextField(
                value = uiState.phoneNumber,
                onValueChange = { onEvent(PremiumGracePeriodEvent.PhoneNumberChanged(it)) },
                textStyle = MaterialTheme.typography.titleLarge,
                placeholder = { Text(text = "") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                singleLine = true,
                colors = TextFieldDefaults.colors().copy(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            thickness = 1.dp,
            color = LocalExtendedColors.current.outline
        )
    }
}

// alpha is given in percent
@Composable
fun OtherPlansTitle(modifier: Modifier, alpha: Int = 100) {
    // The percent is turned into a 0 to 1 alpha by dividing by 100f; for example, 100 gives 1.0
    // and 40 gives 0.4.
    Text(
        text = stringResource(R.string.other_plans),
        modifier = modifier,
        color = LocalExtendedColors.current.secondaryText.copy(alpha = alpha / 100f),
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
fun WelcomeLogo(selectedPlan: PaywallMode) {
    // Nothing is composed outside Welcome mode. WelcomeHeader gets an empty lambda, so its
    // callback does nothing here.
    if (selectedPlan == PaywallMode.Welcome) {
        WelcomeHeader {}
    }
}

//endregion

//region Extra Features

@Composable
fun TrialReminder(
    visible: Boolean,
    hasActiveTrial: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Nothing is composed when visible is false, so the sheet closes up around the reminder.
    // hasActiveTrial is passed on as the current value, and every new Boolean goes straight to
    // onCheckedChange without being changed.
    if (visible) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .background(Color(0xFFFFF4F2), MaterialTheme.shapes.extraLarge)
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.not_sure_yet_enable_trial),
                color = Palette.Accent,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
            )
            a_2.a(hasActiveTrial, { onCheckedChange(it) }, null, false, null)
        }
    }
}

//endregion

//region Action Button

@Composable
fun PulsingButton(
    text: AnnotatedString,
    onEvent: (PremiumGracePeriodEvent) -> Unit
) {
    // One infinite transition moves the scale between 0.95 and 1.02. Each direction takes 800ms
    // and the animation repeats in reverse, so a full grow-and-shrink cycle lasts 1600ms.
    val transition = rememberInfiniteTransition(label = "pulse")
    val pulseScale = transition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.02f,
        animationSpec = infiniteRepeatable(tween(800), repeatMode = RepeatMode.Reverse),
        label = "scale"
    )
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    LaunchedEffect(lifecycleState) {
    }
    // The current animated value is read once and passed as both scale arguments.
    val scaleValue = pulseScale.value
    // requiredHeight keeps the button at 48dp even when the parent's constraints are tighter. A
    // tap sends PurchaseClicked.
    Button(
        onClick = { onEvent(PremiumGracePeriodEvent.PurchaseClicked) },
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .requiredHeight(48.dp)
            .scale(scaleValue, scaleValue),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = Palette.Accent)
    ) {
        Text(text = text)
    }
}

@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    icon: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Every argument is passed to BaseActionButton unchanged; by default icon is null and enabled
    // is true.
    BaseActionButton(
        modifier = modifier,
        text = text,
        icon = icon,
        enabled = enabled,
        onClick = onClick
    )
}

//endregion

@Composable
fun VerificationStatus(
    modifier: Modifier,
    state: PremiumOverlayState,
    hasPhone: Boolean,
    phoneNumber: String
) {
    // The three values are declared without initial values and set in each branch, so Kotlin's
    // definite-assignment check forces the when to cover every PremiumOverlayState. A new state
    // will not compile until it gets a color, icon and title here. Verified and NumberVerified
    // share the same green but differ in icon and text.
    val titleColor: Color
    val iconRes: Int
    val titleRes: Int
    when (state) {
        PremiumOverlayState.SendingRequest -> {
            titleColor = Color(0xFFE5634E)
            iconRes = R.drawable.sending_request
            titleRes = R.string.sending_request
        }
        PremiumOverlayState.ObtainingData -> {
            titleColor = Color(0xFF4FAAE7)
            iconRes = R.drawable.obtaining_data
            titleRes = R.string.obtaining_data
        }
        PremiumOverlayState.Verified -> {
            titleColor = Color(0xFF50C880)
            iconRes = R.drawable.verified_phone_2
            titleRes = R.string.verified
        }
        PremiumOverlayState.NumberVerified -> {
            titleColor = Color(0xFF50C880)
            iconRes = R.drawable.verified_phone
            titleRes = R.string.number_verified
        }
    }
    // fillMaxWidth(0.5f) limits the card to half of the available width, and StatefulScreen aligns
    // it to the horizontal center.
    Column(
        modifier = modifier
            .fillMaxWidth(0.5f)
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(top = 4.dp),
            color = titleColor,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
        // The phone number is shown exactly as given, with no formatting or dial code added.
        g_2.a(
            modifier = Modifier.padding(top = 4.dp),
            text = phoneNumber,
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        // The authorization note appears only when hasPhone is true, below the number.
        if (hasPhone) {
            Text(
                text = stringResource(R.string.authorized_tracking_only),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = LocalExtendedColors.current.secondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
fun StatefulScreen(
    uiState: ScreenState.PremiumOverlayUi,
    phoneNumber: String,
    hasPhone: Boolean,
    onEvent: (PremiumGracePeriodEvent) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // There are two weight(1f) spacers. With plans hidden, this one and the one at the end
            // split the free space equally, which centers the status card. With plans shown, only
            // this one remains, which pushes the status card and sheet to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            val verificationState = uiState.verificationState
            val showPlans = uiState.showPlans
            // The status card needs both a verification state and a non-empty phone number; if
            // either is missing, no card is shown.
            if (verificationState != null && phoneNumber.length > 0) {
                VerificationStatus(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 32.dp),
                    state = verificationState,
                    hasPhone = hasPhone,
                    phoneNumber = phoneNumber
                )
            }
            // When showPlans becomes true, the sheet slides up from an offset equal to its own
            // full height over 800ms. No exit transition is given, so the library default is used
            // when it hides.
            AnimatedVisibility(
                visible = uiState.showPlans,
                enter = slideInVertically(animationSpec = tween(800), initialOffsetY = { it })
            ) {
                PlansSheet(uiState, onEvent)
            }
            // This is the second spacer described above, and it is present only while the sheet is
            // hidden.
            if (!showPlans) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // The close button is composed only while the sheet is shown. It sits at the top start
        // below the status bar, receives closeEnabled, and sends CloseClicked.
        if (uiState.showPlans) {
            IconActionButton(
                { onEvent(PremiumGracePeriodEvent.CloseClicked) },
                Modifier
                    .statusBarsPadding()
                    .padding(16.dp)
                    .align(Alignment.TopStart),
                uiState.closeEnabled
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

@Composable
fun DiscountPlanCard(
    modifier: Modifier,
    plan: PlanUi,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A null discountPercent counts as 0, so the badge appears only for discounts above zero.
    val discount = plan.discountPercent
    val context = LocalContext.current
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        // The badge is 18dp tall plus 4dp padding above and below, 26dp in total. That matches the
        // spacer in the else branch, so cards with and without a badge keep their boxes aligned.
        if ((discount ?: 0) > 0) {
            // The discount is inserted as text such as 30% into the string resource, and the
            // result is uppercased with Locale.ROOT.
            g_2.a(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .height(18.dp)
                    .background(Palette.Accent, MaterialTheme.shapes.medium)
                    .wrapContentHeight(),
                text = stringResource(R.string.map_paywall_week_price, "$discount%").uppercase(Locale.ROOT),
                style = MaterialTheme.typography.labelSmall,
                color = Palette.OnAccent,
                textAlign = TextAlign.Center
            )
        } else {
            Spacer(modifier = Modifier.height(26.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        // This box has a fixed height of 120dp. The title's top padding is outside its
        // fillMaxHeight, so it takes 12 + 0.5 × (120 − 12) = 66dp. That leaves 54dp for the price
        // column, including its 12dp bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    if (selected) Color(0xFFFFEFEA) else MaterialTheme.colorScheme.surface,
                    MaterialTheme.shapes.medium
                )
                .border(
                    if (selected) 2.dp else 1.dp,
                    if (selected) Palette.Accent else LocalExtendedColors.current.outline,
                    MaterialTheme.shapes.medium
                )
        ) {
            // A highlighted plan colors its title with the accent; any other plan uses onSurface.
            Text(
                text = plan.title.asString(context),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f),
                color = if (plan.isHighlighted) Palette.Accent else MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp, fontWeight = FontWeight.Bold)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 12.dp)
            ) {
                // The price text takes the free space of the inner column. A null priceText shows
                // a fixed fallback string, while a null priceDetails below shows nothing.
                Text(
                    text = plan.priceText?.asString(context) ?: "\ud83d\udd25\ud83d\udd25\ud83d\udd25",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 11.sp, fontWeight = FontWeight.Normal)
                )
                Text(
                    text = plan.priceDetails?.asString(context) ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 10.sp, fontWeight = FontWeight.Normal)
                )
            }
        }
    }
}

@Composable
fun CheckedFeatureRow(textRes: Int) {
    // The row shows an accent-tinted check icon, an 8dp gap and one string resource. PlansSheet
    // uses it three times for the Welcome feature list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_check_circle_orange),
            contentDescription = null,
            tint = Palette.Accent
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(textRes),
            color = Palette.PrimaryText,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun SecuredBadge() {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp shield icon is tinted with the accent color regardless of the drawable's own
        // colors. It is followed by a small secondary-colored caption, and the pair is centered in
        // the row.
        Image(
            painter = painterResource(R.drawable.ic_security_shield),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(Palette.Accent)
        )
        Text(
            text = stringResource(R.string.secured_with_play_market),
            color = LocalExtendedColors.current.secondaryText,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 10.sp)
        )
    }
}
