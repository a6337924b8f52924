// Stand-in for a shortened-package library type (bq): the value type a LiveData carries; another build's class of the same
// name is the restart block of AppUtils.ShowOptionalText (text, changed flags, kind, showCaption), which composes it again.
package bq

class e_2() : Function2<Any?, Any?, Any?> {
    private var text: String = ""
    private var changed = 0
    private var showCaption = false

    constructor(text: String, changed: Int, kind: Int, showCaption: Boolean) : this() {
        this.text = text
        this.changed = changed
        this.showCaption = showCaption
    }

    override fun invoke(composer: Any?, force: Any?): Any? {
        app.util.AppUtils.ShowOptionalText(showCaption, text, composer as androidx.compose.runtime.q_2, androidx.compose.runtime.d0_2.w(changed or 1))
        return Unit
    }
}
