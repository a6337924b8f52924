package listeners

/** aa.SosContinueListener under the name the quantity and reason pages use. */
typealias SosContinueListener = aa.SosContinueListener
