/*
 * Lets the user pick one phone number of a single contact. The contact arrives as JSON in an
 * intent extra, and its numbers fill a list. A tap returns the contact's name and the tapped
 * number as the result, then closes the activity. If the extra is absent or parses to null, the
 * activity finishes at once without setting a result.
 */
package com.brilabex.garvivo.android.trackybyphone

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import com.google.gson.Gson
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.model.ContactEntry
import java.io.FileNotFoundException

class PhoneContactPickerActivity : BaseActivity() {

    private lateinit var contacts: ArrayList<String>
    /**
     * Set only after onCreate has parsed the extra. If onCreate finishes early, it stays
     * uninitialized and reading it throws.
     */
    lateinit var sendContact: ContactEntry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contactpicker)

        supportActionBar?.n(true)

        val contactJson =
            intent.getStringExtra("com.brilabex.garvivo.android.EXTRA_CONTACT")
        if (contactJson == null) {
            finish()
            return
        }

        // Gson returns null for empty JSON input, so this check covers that case as well as the
        // missing extra above.
        val parsedContact = Gson().fromJson(contactJson, ContactEntry::class.java)
        if (parsedContact == null) {
            finish()
            return
        }
        sendContact = parsedContact

        contacts = ArrayList(sendContact.phones)

        title = sendContact.name

        // A photo that cannot be opened, or a null met while parsing or opening it, falls back to
        // the default avatar. If the resolver returns no stream, the image is set to null.
        val drawable = try {
            val uri = Uri.parse(sendContact.photo)
            contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, uri.toString()) }
        } catch (e: FileNotFoundException) {
            resources.getDrawable(R.drawable.ic_avatar_default)
        } catch (e: NullPointerException) {
            resources.getDrawable(R.drawable.ic_avatar_default)
        }
        (findViewById<View>(R.id.imageView_contact) as ImageView).setImageDrawable(drawable)

        val listView = findViewById<ListView>(R.id.listView)
        listView.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, contacts
        )

        listView.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent().apply {
                putExtra("contact_name", sendContact.name)
                putExtra(
                    "contact_phone",
                    contacts[position]
                )
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.d()
        return false
    }

    companion object
}
