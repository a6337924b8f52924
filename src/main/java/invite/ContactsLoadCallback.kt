package invite

import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

/** The contact loading's ends: any end hides the progress, and the loaded contacts fill the list through the current filter. */
class ContactsLoadCallback(private val activity: PhoneContactsPickerActivity) : BiConsumer<Any?, Throwable?>, Consumer<Any?> {
    override fun accept(value: Any?, error: Throwable?) {
        activity.setProgressVisible(false)
    }

    override fun accept(value: Any?) {
        val contacts = activity.allContacts ?: return
        contacts.clear()
        contacts.addAll(value as Collection<*>)
        activity.applyFilter()
    }
}
