package api

/** Hands an Rx value to a Kotlin function (app.rx.RxFunctionAdapter). */
typealias RxFunctionAdapter = app.rx.RxFunctionAdapter
