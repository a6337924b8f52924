/*
 * Draws an optional search field over a scrollable list of checkable rows, and defines a restart
 * lambda for the invite actions. SelectionList keeps no state of its own. The field writes into
 * the caller's query state, and each row tap or checkbox tap swaps the caller's selectedIds set
 * for a new set. DelegatingLambda stores the arguments for InviteActions and passes them back into
 * it whenever the lambda is invoked.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.logger.ui.SelectionItem

// Optional search field above a scrollable, checkable list showing at most 300 items.
@Composable
internal fun SelectionList(
    showSearch: Boolean,
    items: List<SelectionItem>,
    query: MutableState<String>,
    selectedIds: MutableState<Set<String>>
) {
    Column {
        // Each keystroke is written into query, but the items are not filtered here. Rows appear
        // exactly as the caller passes them.
        if (showSearch) {
            TextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Search") },
                singleLine = true
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // When the list is empty, a placeholder text replaces the scroll area.
        if (items.isEmpty()) {
            Text(
                text = "Nothing here yet",
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        } else {
            // The list grows up to 380dp and then scrolls inside that height. rememberScrollState
            // keeps the scroll position across recompositions.
            Column(
                modifier = Modifier
                    .heightIn(max = 380.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Only the first 300 items get rows. For example, with 1,000 items the last 700
                // never appear, yet any of their ids already in selectedIds stay selected.
                for (item in items.take(300)) {
                    // This value is read during composition, and both click lambdas below use this
                    // snapshot. So the toggle direction follows what the row showed when it was
                    // last drawn.
                    val selected = selectedIds.value.contains(item.id)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // A new set is assigned instead of changing the old one, which
                                // lets the state change trigger recomposition. With {a} selected,
                                // tapping b gives {a, b}, and tapping a after that gives {b}.
                                selectedIds.value = if (selected) selectedIds.value - item.id else selectedIds.value + item.id
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The boolean passed to onCheckedChange is ignored. The checkbox applies
                        // the same toggle as tapping the row.
                        Checkbox(
                            checked = selected,
                            onCheckedChange = {
                                selectedIds.value = if (selected) selectedIds.value - item.id else selectedIds.value + item.id
                            }
                        )
                        // weight(1f) gives the title all the width left over, so the subtitle
                        // keeps its natural size. A long title is cut to one line ending in an
                        // ellipsis.
                        Text(
                            text = item.title,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The subtitle appears only when it is non-null.
                        item.subtitle?.let { subtitle ->
                            Text(
                                text = subtitle,
                                modifier = Modifier.padding(start = 8.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The invite actions' restart lambda: composes InviteActions again with the captured arguments and
 * the incoming changed flags (with bit 1 set, as every restart does).
 */
class DelegatingLambda(
    private val isDone: Boolean,
    private val later: () -> Unit,
    private val share: () -> Unit,
    private val done: () -> Unit,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The flags argument is unused and the method always returns Unit. If composer is not of the
     * cast type, the cast throws ClassCastException.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        com.brilabex.garvivo.android.onboarding.invite.InviteActions(
            isDone, later, share, done, composer as androidx.compose.runtime.q_2,
            androidx.compose.runtime.d0_2.w(changed or 1),
        )
        return Unit
    }
}
