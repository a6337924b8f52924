package gn

/** com.brilabex.garvivo.android.utils.ViewUtils under the name this package's callers use. */
typealias ViewUtils = com.brilabex.garvivo.android.utils.ViewUtils
