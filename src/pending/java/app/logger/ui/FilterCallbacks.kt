/*
 * Serves as a filter-picker callback. Invoking it with the chosen set resets the view model's page
 * size to 500, writes the set into the level state, and clears the shared selection.
 */
package app.logger.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

// kind 0 applies the selected categories, any other kind the selected tags
internal class FilterCallbacks(
    private val viewModel: LogsViewModel,
    private val selectionState: MutableState<String?>,
    private val kind: Int
) : (Set<String>) -> Unit {

    override fun invoke(selected: Set<String>) {
        when (kind) {
            0 -> {
                viewModel.pageSizeState.value = 500
                // `update` applies the copy atomically, so a concurrent change to other fields of
                // the state is not lost.
                viewModel.levelState.update { it.copy(categories = selected) }
                this.selectionState.value = null
            }
            else -> {
                viewModel.pageSizeState.value = 500
                viewModel.levelState.update { it.copy(tags = selected) }
                this.selectionState.value = null
            }
        }
    }
}
