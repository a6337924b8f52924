package app.listeners

/** The styled attributes the custom views read (R.styleable). */
typealias MapViewAttrs = com.brilabex.garvivo.android.R.styleable
