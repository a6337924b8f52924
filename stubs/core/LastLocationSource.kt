// Stand-in for a reactive location library's last-location source (renamed): the client's last known location as a Single.
package core

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class LastLocationSource(private val client: FusedLocationProviderClient) : SingleOnSubscribe<Location> {
    override fun subscribe(emitter: SingleEmitter<Location>) {
        client.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) emitter.onSuccess(location) else emitter.tryOnError(NoSuchElementException("No last location"))
            }
            .addOnFailureListener { e -> emitter.tryOnError(e) }
    }
}
