/*
 * Shows an onboarding screen from a fragment through a ComposeView: a full-width image at the
 * bottom, three schedule rows that appear one by one, a headline and a continue button.
 * LocationUpdateContent lays out the screen and places ScheduleList. ScheduleList runs a counter,
 * and each ScheduleItem row compares itself against it to decide when to become visible. The
 * continue button either calls onContinue at once or first asks for the notification permission,
 * and onContinue ends in the host activity's navigateNext. The render functions at the end forward
 * to these composables, casting their arguments.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.PermissionsOnboarding
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import components.ActionButton
import kotlinx.coroutines.delay
import spans.toAnnotatedString

class LocationUpdateFragment: Fragment() {

    /**
     * Read when the fragment is constructed, so RemoteConfigProvider.instance must be set up by then.
     */
    val permissionsOnboarding: PermissionsOnboarding =
        RemoteConfigProvider.instance.getUniversalMonetizeConfig().permissions!!

    /**
     * One schedule row that stays out of the layout until forceIsActive turns true, then fades in
     * while sliding up from one full row height below its place.
     */
    @Composable
    fun ScheduleItem(
        modifier: Modifier = Modifier,
        title: String,
        annotatedText: AnnotatedString,
        time: String,
        iconSize: Float,
        parallaxScale: Int = 12,
        forceIsActive: Boolean
    ) {

        // fillMaxWidth(0.64f) gives the row 64% of the column's width, e.g. 230.4dp of 360dp, and
        // IntrinsicSize.Min sets its height to the least the children need.
        AnimatedVisibility(
            visible = forceIsActive,
            modifier = modifier
                .fillMaxWidth(0.64f)
                .height(IntrinsicSize.Min),
            enter = fadeIn() + slideInVertically(initialOffsetY = { fullHeight -> fullHeight })
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty square of iconSize dp, e.g. 24dp, draws no icon but keeps the texts at
                // the same start offset in every row.
                Spacer(modifier = Modifier.size(iconSize.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(title)
                Spacer(modifier = Modifier.width(8.dp))
                Text(annotatedText)
                Spacer(modifier = Modifier.width(8.dp))
                Text(time)
                // The weighted spacer takes whatever width is left after the texts, which keeps
                // them at the start.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    /**
     * Holds the three rows and the timer that reveals them; the caller aligns the list, and the
     * 340dp top padding drops the rows far below the screen's top edge.
     */
    @Composable
    fun ScheduleList(modifier: Modifier) {
        Column(
            modifier = modifier.padding(start = 16.dp, top = 340.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Index of the last row allowed to show: -1 hides all of them, and remember keeps the
            // count across recompositions.
            var forceAppearIndex by remember { mutableIntStateOf(-1) }
            val context = LocalContext.current
            // Reveals the schedule items one after another
            LaunchedEffect(Unit) {
                // Worked timing: starting from -1, the loop waits 1200 ms before each step, so the
                // rows show at about 1.2 s (index 0), 2.4 s (1) and 3.6 s (2); the condition then
                // fails and the effect ends. LaunchedEffect(Unit) runs once each time the list
                // enters composition.
                while (forceAppearIndex < 2) {
                    delay(1200)
                    forceAppearIndex++
                }
            }
            val iconSize = 24f
            val lockedStatementText1 = stringResource(R.string.user_eva)
            // getText returns a CharSequence that keeps any styling the string resource carries,
            // and toAnnotatedString receives it with null as the second argument; stringResource
            // above gives plain text.
            val unlockedStatementText1 = context.getText(R.string.came_school_bold)
            // Each row compares the counter with its own position, so a row that has appeared
            // stays shown.
            ScheduleItem(
                title = lockedStatementText1,
                annotatedText = toAnnotatedString(unlockedStatementText1, null),
                time = "8:00AM",
                iconSize = iconSize,
                forceIsActive = forceAppearIndex >= 0
            )

            val lockedStatementText2 = stringResource(R.string.username_ashley)
            val unlockedStatementText2 = context.getText(R.string.left_home_bold)
            ScheduleItem(
                modifier = Modifier.padding(top = 8.dp),
                title = lockedStatementText2,
                annotatedText = toAnnotatedString(unlockedStatementText2, null),
                time = "10:45AM",
                iconSize = iconSize,
                forceIsActive = forceAppearIndex >= 1
            )

            val lockedStatementText3 = stringResource(R.string.user_mom)
            val unlockedStatementText3 = context.getText(R.string.arrived_bank_bold)
            ScheduleItem(
                modifier = Modifier.padding(top = 8.dp),
                title = lockedStatementText3,
                annotatedText = toAnnotatedString(unlockedStatementText3, null),
                time = "8:45AM",
                iconSize = iconSize,
                forceIsActive = forceAppearIndex >= 2
            )
        }
    }

    /**
     * Stacks three layers in a Box: the image at the bottom, the schedule list at the top end, and
     * the title-and-button column, which is drawn last and so sits on top.
     */
    @Composable
    fun LocationUpdateContent(
        onContinue: () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.location_update_image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Crop
            )

            ScheduleList(Modifier.align(Alignment.TopEnd))

            // navigationBarsPadding lifts the title and button above the navigation bar, which
            // matters because the activity draws edge to edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
            ) {
                val title = stringResource(R.string.get_real_time_location_updates)
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(24.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontSize = 26.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )

                val context = LocalContext.current
                // The result callback ignores whether the user granted or denied, so either answer
                // moves the flow on through onContinue.
                val permissionLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { _ -> onContinue() }
                // Read once, when this composable first enters composition; remember keeps that
                // value, and nothing here writes to it afterwards.
                val allPermissionsGranted = remember {
                    mutableStateOf(
                        if (android.os.Build.VERSION.SDK_INT >= 33/*Build.VERSION_CODES.TIRAMISU*/) {
                            // From API 33 onward POST_NOTIFICATIONS is a runtime permission, so
                            // the current grant is checked.
                            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                        } else {
                            true  // notification permission grant is always true for sdk < 33
                        }
                    )
                }

                // If permission is granted, the tap goes straight to onContinue; if not, the
                // system prompt opens first and onContinue runs when it returns. Below API 33 the
                // flag is true, so the prompt is never launched there.
                ActionButton(
                    text = stringResource(R.string.btn_text_continue),
                    modifier = Modifier.padding(bottom = 50.dp),
                    onClick = {
                        if (allPermissionsGranted.value) {
                            onContinue()
                        } else {
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the fragment's view lifecycle rather than to the fragment itself, which
        // can outlive its view on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent{
            // as? yields null when the host is not PermissionOnboardingActivity, and in that case
            // the continue tap does nothing.
            LocationUpdateContent(
                onContinue = { (requireActivity() as? PermissionOnboardingActivity)?.navigateNext() })
        }
    }

    /** The lowered entry of the screen's schedule list. */
    fun renderScheduleList(modifier: k3.u_2, composer: Any?, changed: Int) = ScheduleList(modifier as Modifier)

    /** The names the content lambdas call the screen (renderContent) and one schedule item (renderProtectedMessage) by. */
    fun renderContent(onContinue: () -> Unit, composer: Any?, changed: Int) = LocationUpdateContent(onContinue)

    /**
     * composer, changed and default are dropped, and the casts throw ClassCastException if
     * modifier or annotatedText is not the Compose type.
     */
    fun renderProtectedMessage(
        modifier: h3.u_2, title: String, annotatedText: s4.c_2, time: String, iconSize: Float, parallaxScale: Int,
        forceIsActive: Boolean, composer: Any?, changed: Int, default: Int,
    ) = ScheduleItem(modifier as Modifier, title, annotatedText as AnnotatedString, time, iconSize, parallaxScale, forceIsActive)
}
