/*
 * Holds a single b_2 reference, exposed to Java as a plain field.
 */
package unnamed

import xb.b_2

class LoggerHolder(@JvmField val logger: b_2)
