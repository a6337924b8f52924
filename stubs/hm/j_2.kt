// Stand-in for a DataStore-backed settings store (minified, hm): the data store (a, with its data flow) and the cached settings that a(store, settings) replaces.
package hm

class j_2(@JvmField val a: Store) {
    @JvmField var current: Any? = null

    class Store(@JvmField val data: kotlinx.coroutines.flow.Flow<Any?>)

    companion object {
        @JvmStatic
        fun a(store: j_2, settings: Any?) {
            store.current = settings
        }
    }
}
