package app.futures

// CallbackToFutureAdapter's resolver and completer (stand-ins m5.i, m5.h_2) under the names MultiCallback uses.
typealias Resolver<T> = m5.i
typealias Completer<T> = m5.h_2
