package app.fragment.strict

/** The penalties and detections a [ViolationPolicy] turns on (none are read yet). */
public enum class ViolationFlag
