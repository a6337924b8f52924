/*
 * Builds a session config from use cases, an optional viewport and effects, or from a use case
 * group whose three values it forwards.
 */
package app.transport

import kotlin.collections.emptyList

class UseCaseGroupSession  constructor(
    useCases: List<UseCase>,
    viewPort: ViewPort? = null,
    effects: List<CameraEffect> = emptyList()

): SessionConfigBase (useCases, viewPort, effects) {
    @JvmField
    val initialized: Boolean = true
    constructor(
        useCaseGroup: UseCaseGroup
    ) : this(
        useCaseGroup.useCases,
        useCaseGroup.viewPort,
        useCaseGroup.effects
    )
}
