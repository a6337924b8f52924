// Stand-in for Firebase components' deferred proxies (com.google.firebase:firebase-components) under renamed names: each keeps what became available.
package app.proxy

import app.components.ProvidedComponent
import app.services.ProvidedService
import java.util.concurrent.atomic.AtomicReference

class ComponentProxy {
    @JvmField val available = AtomicReference<ProvidedComponent?>()
}

class ServiceProxy {
    @JvmField val available = AtomicReference<ProvidedService?>()
}
