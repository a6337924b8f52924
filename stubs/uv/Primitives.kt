// Stand-in for kotlinx-serialization's primitive descriptors under shortened names (uv): b1_2 a PrimitiveSerialDescriptor
// (serial name and kind), c1_2.a the built-in serializers by class, from the served kotlinx-serialization.
package uv

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class b1_2(@JvmField val a: String, @JvmField val b: sv.o_2) {
    override fun toString() = "PrimitiveDescriptor($a)"
}

object c1_2 {
    @JvmField val a: Map<kotlin.reflect.KClass<*>, KSerializer<*>> = mapOf(
        String::class to String.serializer(), Char::class to Char.serializer(), Double::class to Double.serializer(),
        Float::class to Float.serializer(), Long::class to Long.serializer(), Int::class to Int.serializer(),
        Short::class to Short.serializer(), Byte::class to Byte.serializer(), Boolean::class to Boolean.serializer(),
        Unit::class to Unit.serializer()
    )
}
