/*
 * Builds a paywall screen in which a full-screen map's camera steps through a fixed series of zoom
 * levels, and a product picker then slides up over it. PaywallScreen holds the sequencing state
 * (the zoom queue, mapActive and contentVisible) and passes only the final visibility flag to
 * PaywallContent. PaywallContent shows one ProductItem per product, followed by a buy button.
 * Selection is not stored here: taps go out through onSelectProduct, and the highlighted item
 * comes from uiState.selectedProduct on the next recomposition. The zoom sequence can only start
 * after the lambda passed to l_2.b sets mapActive.
 */
package paywall2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Button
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

import com.facebook.appevents.f_2
import com.facebook.appevents.l_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.brilabex.garvivo.android.R

import geo.toLatLng

import kotlinx.coroutines.launch

import paywallui.PaywallUiState

import theme.Accent
import theme.Inactive
import theme.LocalExtendedColors
import theme.OnAccent

import vm.w0_2
import vm.x0_2

import java.util.LinkedList
import java.util.Locale

@Composable
fun PaywallScreen(
    uiState: PaywallUiState,
    onBuy: () -> Unit,
    onClose: () -> Unit,
    onSelectProduct: (PaywallUiState.ProductUiModel) -> Unit
) {
    // Zoom levels the camera steps through, in order
    val stepsLeftByConfigChange = remember {
        // The queue is remembered, so the same instance survives recompositions. It is consumed in
        // place, first by removeFirst and then by pollFirst in the effect, so each level is used
        // once.
        LinkedList(
            listOf(
                14.0f, 14.5f, 15.5f
            )
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Takes 14.0 at once and leaves [14.5, 15.5] in the queue. removeFirst throws on an empty
        // list, so the queue must start with at least one entry.
        val zoom = remember {
            mutableFloatStateOf(stepsLeftByConfigChange.removeFirst())
        }

        // Requires uiState.location to be non-null, since the !! throws otherwise. The camera
        // already starts at the first zoom, so the first animation below begins at its own target.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(uiState.location!!.toLatLng(), zoom.floatValue)
        }

        val markerState = rememberMarkerState(position = uiState.location!!.toLatLng())

        var mapActive by remember {
            mutableStateOf(false)
        }

        // The lambda passed here is the only code that sets mapActive to true. Until it runs, the
        // marker stays hidden and the zoom effect below is not composed.
        l_2.b(
            Modifier.fillMaxSize(),
            cameraPositionState,
            null,
            null,
            w0_2.a(x0_2.a),
            null,
            { mapActive = true },
            PaddingValues(400.dp)
        ) {
            Marker(state = markerState, visible = mapActive)
        }

        // Stays false until the zoom queue is used up, and is the only input PaywallContent
        // receives for showing its overlay.
        var contentVisible by remember {
            mutableStateOf(false)
        }

        // Composed before the early return, so it stays in the tree while mapActive is false, but
        // it shows nothing until contentVisible turns true.
        PaywallContent(
            uiState = uiState,
            animatedVisibility = contentVisible,
            onBuy = onBuy,
            onClose = onClose,
            onSelectProduct = onSelectProduct
        )

        // Returning here skips composing the scope and the effect, so the effect enters
        // composition the first time mapActive becomes true.
        if (!mapActive) {
            return@Box
        }

        val coroutineScope = rememberCoroutineScope()

        // Keyed on the current zoom, so each new level written at the end restarts the effect.
        // Trace: animate to 14.0 and poll 14.5; restart, animate to 14.5 and poll 15.5; restart,
        // animate to 15.5 and poll null, which sets contentVisible after three animations.
        LaunchedEffect(zoom.floatValue) {
            // The animation is launched in the remembered scope and then joined, so the queue only
            // advances after the camera has finished moving.
            coroutineScope.launch {
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngZoom(uiState.location!!.toLatLng(), zoom.floatValue)
                )
            }.join()

            val nextStep = stepsLeftByConfigChange.pollFirst()
            if (nextStep != null) {
                zoom.floatValue = nextStep
            } else {
                contentVisible = true
            }
        }
    }
}

/**
 * A fixed 80 dp image whose null content description keeps it out of accessibility readout.
 */
@Composable
fun PlaceholderIcon() {
    Box {
        Image(
            painter = painterResource(R.drawable.map_no_icon),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
    }
}

@Composable
fun PaywallContent(
    uiState: PaywallUiState,
    animatedVisibility: Boolean,
    onBuy: () -> Unit,
    onClose: () -> Unit,
    onSelectProduct: (PaywallUiState.ProductUiModel) -> Unit
) {
    // Both layers share the animatedVisibility flag and an 800 ms tween, so they appear together.
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = animatedVisibility,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800))
        ) {
            // A full-screen clickable layer behind the panel, so a tap outside the panel calls
            // onClose. It exists only while visible, so this tap path is not available during the
            // zoom sequence.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClose)
            )
        }

        // Declared after the scrim, so it draws on top of it. The slide lambda returns the full
        // height, so the panel starts just below its resting place and moves up. No exit is given,
        // so the default exit transition applies when the flag turns false.
        AnimatedVisibility(
            visible = animatedVisibility,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(tween(800)) { it }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(16.dp)
            ) {
                // Items follow list order. Selection uses == against selectedProduct, so a null
                // selection highlights nothing and equal products would all be highlighted.
                uiState.products.forEach { product ->
                    ProductItem(
                        modifier = Modifier.fillMaxWidth(),
                        product = product,
                        isSelected = product == uiState.selectedProduct,
                        onClick = { onSelectProduct(product) }
                    )
                }

                Button(
                    onClick = onBuy,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = uiState.buyButtonText)
                }
            }
        }
    }
}

@Composable
fun ProductItem(
    modifier: Modifier,
    product: PaywallUiState.ProductUiModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // A selected item gets a fixed color at 7% alpha; an unselected one uses the surface color.
    val bgColor = if (isSelected) {
        Color(0xFFEB654F).copy(alpha = 0.07f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    val borderColor = if (isSelected) Accent else LocalExtendedColors.current.border

    // Padding comes first, so the 4 dp margin lies outside the clip, background, border and click
    // area, and neighbouring items end up 8 dp apart. Clipping before clickable keeps the press
    // ripple inside the rounded shape.
    Column(
        modifier = modifier
            .padding(vertical = 4.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(bgColor, MaterialTheme.shapes.medium)
            .border(1.dp, borderColor, MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        val discountPercent = product.discount
        val subtitle = product.subtitle

        // The badge appears only for a positive discount; null or zero shows nothing. For example,
        // a discount of 30 puts "30%" into the string resource. The whole text is then uppercased
        // with Locale.ROOT, so the result does not depend on the device locale.
        if (discountPercent != null && discountPercent > 0) {
            f_2.a(
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = Accent,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        )
                    )
                    .padding(8.dp),
                stringResource(
                    R.string.map_paywall_week_price,
                    "${product.discount}%"
                ).uppercase(Locale.ROOT),
                MaterialTheme.typography.labelSmall.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
                OnAccent,
                textAlign = TextAlign.Center
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(product.icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (isSelected) Accent else Inactive)
            )

            // The width is a fraction of the space the row has left when the title is measured:
            // 0.5 when a subtitle must also fit, otherwise 0.7. This leaves room for the trailing
            // texts.
            Text(
                text = stringResource(product.title),
                modifier = Modifier
                    .fillMaxWidth(if (subtitle != null) 0.5f else 0.7f)
                    .padding(horizontal = 8.dp),
                color = if (isSelected) MaterialTheme.colorScheme.onSurface else Inactive,
                textAlign = TextAlign.Start,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )

            // Weighted, so it takes whatever width the other children leave and pushes the
            // subtitle and description to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // The optional subtitle is shown struck through, at 80% alpha of the extended text
            // color.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = LocalExtendedColors.current.text.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }

            // The description is always shown, in onSurface when selected and in the extended text
            // color otherwise.
            Text(
                text = product.description,
                modifier = Modifier,
                color = if (isSelected) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    LocalExtendedColors.current.text
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
