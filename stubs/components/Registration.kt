// Stand-in for Firebase's component registry (renamed): a component (Registration) made by its builder, its factory and dependencies, and the container factories read from.
package components

interface InstanceContainer {
    fun get(type: Class<*>): Any?
}

fun interface InstanceFactory {
    fun create(container: InstanceContainer): Any
}

/** A dependency on another component's type; required means it must be present. */
class Dependency(@JvmField val type: Class<*>, @JvmField val required: Boolean)

object DashboardMapController {
    @JvmStatic
    fun required(type: Class<*>) = Dependency(type, true)
}

open class Registration<T>(
    @JvmField val type: Class<*>, @JvmField val kind: Int, @JvmField val factory: InstanceFactory,
    @JvmField val dependencies: List<Dependency>
) {
    class Builder(@JvmField val componentType: Class<*>) {
        /** 0 for a plain component, 1 for a value (set) component. */
        @JvmField var type = 0
        @JvmField var factory: InstanceFactory? = null
        @JvmField val dependencies = ArrayList<Dependency>()

        fun addDependency(dependency: Dependency): Builder {
            dependencies.add(dependency)
            return this
        }

        fun build(): Registration<Any?> =
            Registration(componentType, type, checkNotNull(factory) { "Missing required property: factory." }, dependencies.toList())
    }

    companion object {
        @JvmStatic
        fun builder(type: Class<*>) = Builder(type)
    }
}

typealias ComponentRegistration = Registration<Any?>

/** A factory that always gives the same instance. */
class ComponentFactoryAdapter(@JvmField val instance: Any) : InstanceFactory {
    override fun create(container: InstanceContainer): Any = instance
}
