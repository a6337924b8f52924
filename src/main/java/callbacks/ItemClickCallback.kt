package callbacks

import androidx.fragment.app.Fragment
import kl.LocationItem

/** an.ItemClickCallback with the list before the page, as the quantity and reason pages pass them. */
fun ItemClickCallback(kind: Int, items: List<LocationItem>, fragment: Fragment) = an.ItemClickCallback(kind, fragment, items)
