// Stand-in for Play services' fused location client implementation (renamed): hands on to the LocationServices client.
package location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class LocationClient(context: Context) : FusedLocationProviderClient by LocationServices.getFusedLocationProviderClient(context)
