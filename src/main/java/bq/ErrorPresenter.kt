package bq

import app.model.DashboardStateHolder

/** A value the zone panel shows (an error text, or the zone animation); observers get each one. */
class ErrorPresenter : DashboardStateHolder<Any?>() {
    fun show(value: Any?) = update(value)
}
