// Stand-in for Jetpack Compose runtime's recompose-scope source lookup (renamed): the frames recorded for a group key.
package scopes

import sourceinfo.SourceFrame

class ScopeResolver {
    @JvmField val frames = HashMap<Int?, List<SourceFrame>>()

    fun scopesFor(key: Int?): List<SourceFrame> = frames[key].orEmpty()
}
