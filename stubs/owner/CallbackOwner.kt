// Stand-in for a library's callback owner (renamed): the object a merged callback was made for.
package owner

open class CallbackOwner
