// Stand-in for kotlinx.serialization's enum serializer factory under a shortened package (uv): d makes a serializer that writes each constant under its serial name.
package uv

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Unlike kotlinx.serialization, which gives an ENUM-kind descriptor and encodes the index, this
 * writes the name as a STRING and drops annotations.
 */
object v0_2 {
    @JvmStatic
    fun <T : Enum<T>> d(
        serialName: String,
        values: Array<T>,
        names: Array<String?>,
        annotations: Array<Array<Annotation>?>,
    ): KSerializer<T> = object : KSerializer<T> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

        private fun nameOf(value: T): String = names.getOrNull(value.ordinal) ?: value.name

        override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(nameOf(value))

        override fun deserialize(decoder: Decoder): T {
            val name = decoder.decodeString()
            return values.firstOrNull { nameOf(it) == name }
                ?: throw SerializationException("$name is not a valid enum $serialName")
        }
    }
}
