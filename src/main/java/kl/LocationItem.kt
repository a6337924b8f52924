package kl

/**
 * One answer of a quiz page: icon, title, whether the list takes several answers (then [selected] toggles), and the
 * name sent as the answer. The pages name the same five values differently; each form is a constructor (the unused
 * last parameter only keeps their JVM signatures apart).
 */
class LocationItem(
    val icon: Int,
    val title: Int,
    val multiSelect: Boolean,
    var selected: Boolean,
    val name: String = "",
) {
    constructor(image: Int, title: Int, selected: Boolean, tip: Boolean, key: String, @Suppress("UNUSED_PARAMETER") form: Byte = 0) :
        this(image, title, selected, tip, key)

    constructor(iconRes: Int, titleRes: Int, isSelected: Boolean, isChecked: Boolean, id: String, @Suppress("UNUSED_PARAMETER") form: Short = 0) :
        this(iconRes, titleRes, isSelected, isChecked, id)

    constructor(iconId: Int, titleId: Int, checked: Boolean, highlighted: Boolean, code: String, @Suppress("UNUSED_PARAMETER") form: Char = ' ') :
        this(iconId, titleId, checked, highlighted, code)

    constructor(iconRes: Int, titleRes: Int, selected: Boolean, highlighted: Boolean, source: String, @Suppress("UNUSED_PARAMETER") form: Long = 0) :
        this(iconRes, titleRes, selected, highlighted, source)

    val code: String get() = name
    val source: String get() = name
}
