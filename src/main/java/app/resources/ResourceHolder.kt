/*
 * Keeps the given string provider and ttl, logs the PreciseLocationPopupShown analytics event
 * whenever an instance is constructed, and exposes a Boolean publish subject.
 */
package app.resources

import analytics.events.Analytics
import analytics.events.PreciseLocationPopupShown
import com.brilabex.garvivo.android.utils.ContextStrings
import io.reactivex.subjects.PublishSubject

class ResourceHolder(
    resourceProvider: ContextStrings,
    val ttl: Long
) {

    val resources: ContextStrings = resourceProvider

    init {
        Analytics.logEvent(PreciseLocationPopupShown.event)
    }

    val client: PublishSubject<Boolean> = PublishSubject.create()
}
