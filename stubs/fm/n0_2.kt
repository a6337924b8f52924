// Stand-in for a minified comparator (fm): orders messages by the time they were made.
package fm

import android.os.Message

class n0_2 : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = a.getWhen().compareTo(b.getWhen())
}
