// Stand-in for the Ktor client's HttpClientCall as the ad SDK's embedded copy renames it (app.http.call.HttpCall): a call that a response can be received for.
package app.http.call

open class HttpCall
