package server

/**
 * The backend stand-in on a free local port, started once for all the tests of a run: the app reads its address
 * (garvivo.api.base) once per process, so every test class that starts the app or calls the API shares this one.
 */
object LocalBackend {
    @JvmStatic
    fun start() {
        synchronized(System.getProperties()) {
            if (System.getProperty("garvivo.api.base") == null) System.setProperty("garvivo.api.base", Server().start(0))
        }
    }
}
