/*
 * Builds an onboarding paywall laid over a map: the map is centred on the state's location and
 * zooms in through three steps, and only after the last step finishes do the paywall's top bar and
 * product sheet appear. PaywallContainer owns the zoom sequence and the zoomed flag, and passes
 * that flag to PaywallScreen as its visibility, which animates PaywallTopBar and PaywallSheet in.
 * ProductItem draws one product card whose highlight follows its visible flag, and LogoImage draws
 * a fixed-size image. The purchase, close and product-selection callbacks are passed straight
 * through without being handled here.
 */
package app.onboarding.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.brilabex.garvivo.android.R
import java.util.LinkedList
import kotlinx.coroutines.launch
import map.toLocation
import onboarding.OnboardingState
import app.theme.AppColors
import theme.LocalAppColors

/**
 * Holds the composables as members of a stateless object, so callers reach them as
 * PaywallComposables.PaywallScreen and so on.
 */
object PaywallComposables {
    /**
     * Stacks the top bar and the product sheet in a full-screen box. Both follow the same visible
     * flag, so they appear together. The top bar fades in and out over 800 ms. The sheet starts
     * offset down by its own full height and slides up over 800 ms. It gives no exit spec, so it
     * leaves with AnimatedVisibility's default exit.
     */
    @Composable
    fun PaywallScreen(
        uiState: OnboardingState,
        visible: Boolean,
        onBuy: () -> Unit,
        onClose: () -> Unit,
        onSelectProduct: (Int?) -> Unit
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(animationSpec = tween(800)),
                exit = fadeOut(animationSpec = tween(800))
            ) {
                PaywallTopBar(onClose = onClose)
            }

            // The product sheet slides in from the bottom edge
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(animationSpec = tween(800), initialOffsetY = { it })
            ) {
                PaywallSheet(
                    uiState = uiState,
                    onBuy = onBuy,
                    onClose = onClose,
                    onSelectProduct = onSelectProduct
                )
            }
        }
    }

    /**
     * Draws one product card, with visible acting as the highlight flag. When it is set, the
     * background becomes a translucent tint, the border and icon take the accent colour and the
     * title uses onSurface. Otherwise they fall back to surface, the theme border and Inactive.
     * The whole card is clickable and calls onClick.
     */
    @Composable
    fun ProductItem(modifier: Modifier, product: OnboardingState.Product, visible: Boolean, onClick: () -> Unit) {
        Column(
            modifier = modifier
                .padding(vertical = 4.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(
                    if (visible) Color(0xFFEB654F).copy(alpha = 0.07f) else MaterialTheme.colorScheme.surface,
                    MaterialTheme.shapes.medium
                )
                .border(
                    1.dp,
                    if (visible) AppColors.Accent else LocalAppColors.current.border,
                    MaterialTheme.shapes.medium
                )
                .clickable(onClick = onClick)
        ) {
            // The banner is drawn only for a non-null discount above zero. A discount of 20 is
            // formatted as "20%" into the string resource, and the result is uppercased. Its top
            // corners are rounded to 16 dp inside a card clipped to the medium shape.
            product.discount?.let {
                if (it > 0) {
                    com.facebook.appevents.a(
                        Modifier
                            .fillMaxWidth()
                            .background(AppColors.Accent, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .padding(8.dp),
                        stringResource(R.string.map_paywall_week_price, "$it%").uppercase(),
                        MaterialTheme.typography.labelSmall.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold),
                        AppColors.OnAccent,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(product.icon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(if (visible) AppColors.Accent else AppColors.Inactive)
                )
                // The title takes half the row width when an old price must also fit, and 70
                // percent otherwise. It wraps to at most three lines.
                Text(
                    text = stringResource(product.title),
                    modifier = Modifier
                        .fillMaxWidth(if (product.oldPrice != null) 0.5f else 0.7f)
                        .padding(horizontal = 8.dp),
                    color = if (visible) MaterialTheme.colorScheme.onSurface else AppColors.Inactive,
                    textAlign = TextAlign.Start,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                // The weighted spacer pushes the old and current prices to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // A struck-through old price appears only when oldPrice is non-null.
                product.oldPrice?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = LocalAppColors.current.text.copy(alpha = 0.8f),
                        textAlign = TextAlign.Center,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }
                // The current price is always shown. When the card is not highlighted, it uses the
                // theme text colour rather than Inactive.
                Text(
                    text = product.price,
                    color = if (visible) MaterialTheme.colorScheme.onSurface else LocalAppColors.current.text,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }

    /**
     * Requires uiState.location to be non-null, since each !! below throws otherwise. The zoom
     * steps and the current zoom are remembered, so the sequence advances once per composition
     * lifetime rather than restarting on recomposition.
     */
    @Composable
    fun PaywallContainer(
        uiState: OnboardingState,
        onBuy: () -> Unit,
        onClose: () -> Unit,
        onSelectProduct: (Int?) -> Unit
    ) {
        // Zoom levels the map camera steps through
        val products = remember {
            // The list is consumed as the sequence advances: its first value is removed to seed
            // the current zoom, and the rest are polled after each animation.
            LinkedList<Float>().apply {
                add(14f)
                add(14.5f)
                add(15.5f)
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // removeFirst runs only inside the remember initializer, so the camera starts at zoom
            // 14 with 14.5 and 15.5 still queued.
            val defaultWeek = remember { mutableFloatStateOf(products.removeFirst()) }
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(uiState.location!!.toLocation(), defaultWeek.floatValue)
            }
            val location = uiState.location!!.toLocation()
            val markerState = rememberMarkerState(position = location)
            // animateCamera starts true, and onMapLoaded sets it to true. It gates both the
            // marker's visibility and the zoom effect below.
            var animateCamera by remember { mutableStateOf(true) }

            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(mapType = MapType.NORMAL),
                onMapLoaded = { animateCamera = true },
                contentPadding = PaddingValues(400.dp)
            ) {
                Marker(state = markerState, visible = animateCamera)
            }

            // zoomed starts false, which keeps the paywall hidden until the last zoom step
            // completes.
            var zoomed by remember { mutableStateOf(false) }
            PaywallScreen(
                uiState = uiState,
                visible = zoomed,
                onBuy = onBuy,
                onClose = onClose,
                onSelectProduct = onSelectProduct
            )

            // Without camera animation the zoom effect below is left out
            if (!animateCamera) {
                return
            }

            val scope = rememberCoroutineScope()
            // Keyed on the current zoom, so each new value restarts the effect. Trace: animate to
            // 14, poll 14.5 and store it. The key change relaunches the effect, which animates to
            // 14.5 and polls 15.5. After animating to 15.5, the poll returns null and zoomed
            // becomes true, revealing PaywallScreen.
            LaunchedEffect(defaultWeek.floatValue) {
                // The work runs in the remembered composition scope rather than the effect's own
                // scope, so a key change does not cancel an animation already launched.
                scope.launch {
                    cameraPositionState.animate(
                        CameraUpdateFactory.newLatLngZoom(uiState.location!!.toLocation(), defaultWeek.floatValue)
                    )
                    // pollFirst returns null on an empty list instead of throwing, and that null
                    // ends the chain.
                    val next = products.pollFirst()
                    if (next != null) {
                        defaultWeek.floatValue = next
                    } else {
                        zoomed = true
                    }
                }
            }
        }
    }

    /**
     * Shows an 80 dp image with no content description, so accessibility services treat it as
     * decorative.
     */
    @Composable
    fun LogoImage() {
        Box {
            Image(
                painter = painterResource(R.drawable.upsell_paywall_image),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
        }
    }
}
