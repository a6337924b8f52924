// Stand-in for Compose foundation's text context menu (renamed): runs the menu's standard part for a selection, recording each host it ran for.
package runners

import android.content.Context

class ActionRunner(@JvmField val state: Any?, @JvmField val scope: Any?, @JvmField val context: Context, @JvmField val kind: Int) :
    (actions.ActionHost) -> Unit {
    @JvmField val ran = ArrayList<actions.ActionHost>()
    override fun invoke(host: actions.ActionHost) { ran.add(host) }
}
