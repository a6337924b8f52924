package server

/**
 * The backend stand-in on a free local port, started once for all the tests of a run: the app reads its hosts
 * (garvivo.api.base, garvivo.staticmap.base, garvivo.zendesk.base) once per process, so every test class that starts
 * the app or calls the API shares this one. A host setting given on the command line stays.
 */
object LocalBackend {
    /** The stand-in every host setting points at, started on first use. */
    @JvmStatic
    val server: Server by lazy {
        Server().also {
            it.start(0)
            for ((name, url) in it.hostSettings()) if (System.getProperty(name) == null) System.setProperty(name, url)
        }
    }

    @JvmStatic
    fun start() {
        server
    }
}
