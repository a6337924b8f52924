/*
 * Draws one row for a sample notification: a drawable on the left, a column with a semibold title
 * line and a styled message, and a small time label at the end. It is declared on
 * AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility content block,
 * which is how notificationItem uses it.
 */
package app.dispatch4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LocalExtendedColors

/** Card of a sample notification: icon, title with message, and the time on the right. */
@Composable
fun AnimatedVisibilityScope.NotificationItemContent(
    below: Float,
    above: String,
    leftOrRight: String,
    content: AnnotatedString
) {
    // below sets the shadow elevation in dp, so 4f gives a 4.dp shadow. The shadow comes before
    // the surface background, and the padding insets the content inside both.
    Row(
        Modifier
            .fillMaxSize()
            .shadow(below.dp, RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp))
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Image(painterResource(2131231398), contentDescription = null, modifier = Modifier)
        // weight(1f) gives this column all the width left after the image and the time text, which
        // keep their own sizes, so the time stays at the end edge.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                leftOrRight,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            )
            // content is an AnnotatedString, so any spans it carries keep their styling in this
            // line.
            Text(
                content,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp)
            )
        }
        val timeStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Medium)
        // above is shown as the time label, in the extended subtle text colour rather than a
        // Material scheme colour.
        Text(
            above,
            Modifier,
            color = LocalExtendedColors.current.subtleText,
            style = timeStyle
        )
    }
}
