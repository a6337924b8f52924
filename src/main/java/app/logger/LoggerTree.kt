/*
 * Adapts the overridden e and f into Logger. e maps the numeric priority and asks
 * Logger.isLoggable. f renders the throwable to text, strips a duplicated trace from the message,
 * derives a tag when none is given, and writes through Logger.writeEntry with no category.
 */
package app.logger

import java.io.PrintWriter
import java.io.StringWriter

/**
 * A tree that forwards log calls into [Logger].
 */
class LoggerTree : bx.c_2() {
    override fun e(priority: Int): Boolean = Logger.isLoggable(fromPriority(priority))

    override fun f(tag: String?, priority: Int, message: String, t: Throwable?) {
        // The message may already carry the stack trace: strip it, since it is stored separately
        // as the throwable text.
        val throwText = t?.let { throwable ->
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            throwable.printStackTrace(pw)
            pw.flush()
            sw.toString()
        }
        val cleanMessage = when {
            throwText == null -> message
            // When the message is exactly the trace, the throwable's toString replaces it.
            message == throwText -> t.toString()
            message.endsWith(throwText) -> message.substring(
                0,
                message.length - throwText.length
            ).trimEnd('\n')
            else -> message
        }

        val category = null
        // Without a tag, the first stack frame outside the listed logger classes names the caller;
        // for example, com.example.Foo$Inner gives Foo.
        val derivedTag = tag ?: Throwable().stackTrace
            .firstOrNull { it.className !in loggerClassNames }
            ?.className
            ?.substringAfterLast('.')
            ?.substringBefore('$')

        Logger.writeEntry(
            level = fromPriority(priority),
            category = category,
            tag = derivedTag,
            message = cleanMessage,
            throwable = throwText
        )
    }

    companion object {
        private val loggerClassNames = setOf(
            bx.d_2::class.java.name,
            bx.b_2::class.java.name,
            bx.c_2::class.java.name,
            bx.a_2::class.java.name,
            LoggerTree::class.java.name
        )
    }
}
