/*
 * Drives a floating text-selection menu from a data provider. Under a mutation lock, runLocked
 * builds a populator whose data and positioner are fetched lazily through suppliers that track
 * reads, then hands it to the optional transform. The populator rebuilds the menu on each call,
 * splitting items into groups at separators and turning text classification entries into assist
 * items. A session object closes by posting to a channel.
 */
package textactions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import contextmenu.TextClassificationItem
import contextmenu.TextMenuAction
import contextmenu.TextMenuData
import contextmenu.TextMenuSeparator
import contextmenu.TextMenuSession
import devices.DeviceInfo
import layout.ValueCallback2
import menuprovider.TextMenuDataProvider
import menuprovider.TextMenuProvider
import observation.ReadObserver
import positioning.TextMenuPositioner
import textinput.MutationLock

class SelectionActionMode(
    val view: View,
    val transform: ((AnalyticsEvent) -> AnalyticsEvent)?,
    val provider: () -> ValueCallback2,
) : TextMenuProvider {

    val mutex = MutationLock()

    /**
     * Updater kinds 0, 1 and 2 feed this observer and the two read scopes that DataBuilderSupplier
     * passes.
     */
    val lazyHolder = ReadObserver(ActionModeUpdater(this, 0))

    val positionerProvider = ActionModeUpdater(this, 1)

    val textActionProvider = ActionModeUpdater(this, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun runLocked(textView: TextMenuDataProvider) {
        mutex.mutate {
            val callback = ActionMenuPopulator(
                ChannelHolder(),
                DataBuilderSupplier(this@SelectionActionMode, textView, 0) as () -> TextMenuData?,
                DataBuilderSupplier(this@SelectionActionMode, textView, 1) as () -> TextMenuPositioner,
                view,
            )
            // The transform's result is not kept; when transform is null, nothing is passed on.
            transform?.invoke(callback)
        }
    }

    var actionMode: ActionMode? = null
    var callbackHolder: com.appsflyer.internal.d_2? = null

    class ActionMenuPopulator(
        private val textView: TextMenuSession,
        private val data: () -> TextMenuData?,
        private val menuProvider: () -> TextMenuPositioner,
        private val provider: View,
    ) : AnalyticsEvent {

            fun populateMenu(menu: Menu): Boolean {
                // Null data leaves the menu as it is and reports false.
                val data = data() ?: return false
                menu.clear()
                // The order counter is shared by every item, assist items included, so orders run
                // 1, 2, 3 across all groups.
                var order = 1
                // Separators start a new menu group.
                var index = 1
                for (action in data.items) {
                    when (action) {
                        is TextMenuAction -> {
                            // Uses the current group and takes both id and order from the counter
                            // before it advances.
                            val item = menu.add(index, order, order++, action.label)
                            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                            item.setOnMenuItemClickListener(MenuClickListener(0, action, this))
                        }
                        is TextClassificationItem -> {
                            val context = provider.context
                            val remoteAction = action.classification
                            val remoteActionItem = action.actionIndex
                            // A negative index means the classification's own label and icon
                            // become a single assist item.
                            if (remoteActionItem < 0) {
                                val item = menu.add(android.R.id.textAssist, android.R.id.textAssist, order++, remoteAction.label)
                                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                item.setIcon(remoteAction.icon)
                                item.setOnMenuItemClickListener(MenuClickListener(1, context, remoteAction))
                            } else {
                                // Index 0 makes the primary assist item, always shown with its
                                // icon. Index 2, say, gets id 0, goes to the overflow, and shows
                                // an icon only if the action asks for one.
                                val zeroBasedIndex = remoteActionItem == 0
                                // The index must be within the actions list, or this throws.
                                val selectedAction = remoteAction.actions[remoteActionItem]
                                val menuItem = menu.add(
                                    android.R.id.textAssist,
                                    if (zeroBasedIndex) android.R.id.textAssist else 0,
                                    order++,
                                    selectedAction.title,
                                )
                                menuItem.setShowAsAction(
                                    if (zeroBasedIndex) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER,
                                )
                                if (zeroBasedIndex || selectedAction.shouldShowIcon()) {
                                    menuItem.setIcon(selectedAction.icon.loadDrawable(context))
                                }
                                menuItem.setOnMenuItemClickListener(
                                    RemoteActionClickListener(selectedAction),
                                )
                            }
                        }
                        is TextMenuSeparator -> index++
                        else -> {}
                    }
                }
                return true
            }
        }

    class ChannelHolder : TextMenuSession {
        private val channel = DeviceInfo.create()

        override fun close() {
            // Closing only posts Unit to the channel made at construction.
            channel.offer(Unit)
        }
    }
}
