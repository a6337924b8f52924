// Stand-in for Ktor's TypeInfo under a shortened name (ht.a_2): a class with its full Kotlin type, when known.
package ht

import kotlin.reflect.KClass
import kotlin.reflect.KType

class a_2(val type: KClass<*>, val kotlinType: KType?)
