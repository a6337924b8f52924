package countdown

/**
 * The Black Friday countdown banner's click target: the banner's onClick reference calls [tick]
 * with it.
 */
interface CountdownTicker {
    fun onClick()

    companion object {
        @JvmStatic
        fun tick(ticker: CountdownTicker) = ticker.onClick()
    }
}
