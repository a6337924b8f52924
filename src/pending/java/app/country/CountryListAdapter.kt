/*
 * Shows countries in a RecyclerView, one row per entry of countries. Each row has a flag image
 * loaded through ImageLoader, the name, an optional phone code and a section letter header. The
 * header depends on query and on the previous row's name. Flag loads are cancelled when a row is
 * recycled.
 */
package app.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoader
import com.garvivo.flags.Flag
import com.mbridge.msdk.config.dynamic.baseview.cusview.a_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import java.util.Locale

class CountryListAdapter(
        val context: Context,
        val listener: CountryClickListener,
        val showCountryCode: Boolean
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    var allCountries: ArrayList<Country> = ArrayList()
    var countries: ArrayList<Country> = ArrayList()
    /**
     * A non-empty query hides every letter header.
     */
    var query: String = ""

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        // Locale.ROOT keeps the flag name independent of the device locale. For example, a Turkish
        // locale would otherwise turn "I" into a dotless i.
        val flagImgName = country.isoCode.lowercase(Locale.ROOT)
        val imageUrl = Flag.ofCountry(flagImgName, false)
        val request = ImageLoader.get().load(imageUrl)
        request.configure()
        request.into(holder.flagView, null)

        // Name
        val countryName = country.name
        holder.nameView.text = countryName

        // Code
        holder.codeView.visibility = if (showCountryCode) View.VISIBLE else View.GONE
        holder.codeView.text = ("+" + country.phoneCode)

        // Letter section on top
        val firstLetter = if (countryName.isEmpty()) "" else countryName[0].toString().uppercase(Locale.getDefault())
        // Show only if not searching and first in its section
        if (query.isNotEmpty() || (position != 0 && countries[position - 1].name.startsWith(firstLetter, ignoreCase = true))) {
            holder.letterView.visibility = View.GONE
        } else {
            holder.letterView.visibility = View.VISIBLE
            holder.letterView.text = firstLetter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
            CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.country_list_item, parent, false))

    override fun onViewRecycled(holder: CountryViewHolder) {
        // Cancels the pending load so a recycled view does not receive the previous row's flag.
        ImageLoader.get().cancelRequest(holder.flagView)
    }

    inner class CountryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val flagView: ImageView = itemView.findViewById(R.id.country_flag)
        val nameView: TextView = itemView.findViewById(R.id.country_name)
        val letterView: TextView = itemView.findViewById(R.id.letter)
        val codeView: TextView = itemView.findViewById(R.id.country_number_code)

        init {
            // The click handler receives both the adapter and this holder.
            itemView.findViewById<RelativeLayout>(R.id.country_info_layout).setOnClickListener(a_2(5, this@CountryListAdapter, this))
        }
    }

    companion object {
        const val viewType = 0
    }
}
