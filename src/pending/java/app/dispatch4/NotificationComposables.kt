/*
 * Builds a notification-permission onboarding screen: a top image, two sample notification cards
 * that appear one at a time, explanatory text and a Continue button. A remembered counter starting
 * at -1 is shared by a launched task and the composables. The task raises it once per second, each
 * card shows at its threshold, and the button unlocks with the second card. The button either
 * continues at once or first requests POST_NOTIFICATIONS.
 */
package app.dispatch4

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.components.OnboardingButton
import app.text.toAnnotatedString
import app.ui.LocalExtendedColors
import com.brilabex.garvivo.android.R

@Composable
fun notificationItem(
    modifier: Modifier,
    title: String,
    subtitle: AnnotatedString,
    text: String,
    highlighted: Boolean
) {
    // The content appears only while highlighted is true. When it flips to true, the card fades in
    // while scaling from 92% to full size on a spring of stiffness 400.
    AnimatedVisibility(
        visible = highlighted,
        modifier = modifier,
        enter = fadeIn() + scaleIn(animationSpec = spring(stiffness = 400f), initialScale = 0.92f)
    ) {
        // Arguments follow NotificationItemContent's order, so text becomes the time label, title
        // the bold line and subtitle the message.
        NotificationItemContent(4f, text, title, subtitle)
    }
}

@Composable
fun permissionPrompt(enabled: Boolean, onContinue: () -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        Image(
            painter = painterResource(2131231018),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
        // -1 means no card is shown yet, and 0 and 1 reveal the first and second card. remember
        // keeps the value when enabled changes.
        val loopCounter = remember { mutableIntStateOf(-1) }
        val context = LocalContext.current

        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 180.dp)
                .align(Alignment.TopCenter)
        ) {
            // Reveals the sample notifications one after another
            LaunchedEffect(enabled) {
                // With enabled true, -1 becomes 0 after about 1 s and 1 after about 2 s. With
                // enabled false the task returns at once, so no card appears and Continue stays
                // disabled.
                ConditionalIncrementTask(enabled, context, loopCounter).run()
            }
            // getText keeps the resource's styled CharSequence, unlike a plain String, so its
            // markup can reach toAnnotatedString.
            notificationItem(
                Modifier
                    .padding(horizontal = 32.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .height(64.dp),
                stringResource(R.string.notification_user_title),
                toAnnotatedString(context.getText(R.string.left_work_bold), null),
                "12:45PM",
                loopCounter.intValue >= 0
            )
            val secondShown = loopCounter.intValue >= 1
            notificationItem(
                Modifier
                    .padding(horizontal = 32.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .height(64.dp),
                stringResource(R.string.notification_user_title),
                toAnnotatedString(context.getText(R.string.arrived_at_unknown_bar), null),
                "4:23PM",
                secondShown
            )
        }

        Column(Modifier.fillMaxSize()) {
            // The weighted Spacer takes all free height and pushes the texts and button to the
            // bottom. As the Box's last child, this column draws above the image and cards.
            Spacer(Modifier.weight(1f))
            Text(
                stringResource(R.string.turn_on_notification_to_stay_updated),
                Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
            )
            Text(
                stringResource(R.string.know_where_they_come),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = LocalExtendedColors.current.subtleText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 12.sp)
            )

            // The callback ignores the grant result, so onContinue runs after a denial too.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
                onContinue()
            }
            val hasPermission = remember {
                // 0 is PackageManager.PERMISSION_GRANTED. Below API 33 there is no runtime
                // notification permission, so it counts as held. The value is computed once and
                // never refreshed.
                mutableStateOf(
                    if (Build.VERSION.SDK_INT >= 33) {
                        ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.POST_NOTIFICATIONS"
                        ) ==
                                0
                    } else true
                )
            }
            // This uses the same threshold as the second card, so the button unlocks when the last
            // card appears.
            val canContinue = loopCounter.intValue >= 1
            OnboardingButton(
                text = stringResource(R.string.btn_text_continue),
                modifier = Modifier.padding(bottom = 50.dp),
                enabled = canContinue,
                onClick = {
                    if (hasPermission.value) {
                        onContinue()
                    } else {
                        launcher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                }
            )
        }
    }
}
