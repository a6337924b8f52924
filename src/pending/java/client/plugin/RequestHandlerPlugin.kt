package client.plugin

/**
 * Installs the handler as an interceptor of the client's pipeline.
 */
public object RequestHandlerPlugin : rs.a_2<suspend (Any) -> Unit> {
    override fun a(handler: suspend (Any) -> Unit, client: ks.c_2) {
        // The handler receives a from the receiver, not the lambda's own argument.
        client.h.f(us.b_2.i) { handler(a) }
    }
}
