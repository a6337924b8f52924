/*
 * Supplies a contact list view from the contacts field, one platform two-line row per entry: the
 * name above its phone numbers joined by commas. Item ids and rows cast each element to
 * ContactEntry, so the field must hold only those.
 */
package invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.brilabex.garvivo.android.data.model.ContactEntry
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity

/** The phone contact list: one row a contact, its name over its numbers. */
class ContactsAdapter(private val activity: PhoneContactsPickerActivity, private val onClick: View.OnClickListener) : BaseAdapter() {
    @JvmField var contacts: List<*> = emptyList<Any>()

    override fun getCount(): Int = contacts.size

    override fun getItem(position: Int): Any? = contacts[position]

    override fun getItemId(position: Int): Long = (contacts[position] as ContactEntry).id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row keeps its layout and only has both texts overwritten below, so no earlier
        // contact's text survives.
        val view = convertView ?: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false)
        val contact = contacts[position] as ContactEntry
        view.findViewById<TextView>(android.R.id.text1).text = contact.name
        view.findViewById<TextView>(android.R.id.text2).text = contact.phones.joinToString(", ")
        return view
    }
}
