/*
 * Remote-config switch for quiz onboarding, plus its ordered list of step names.
 */
package com.brilabex.garvivo.android.data.remoteconfig

data class QuizOnboarding(
    val enable: Boolean,
    val steps : List<String>
)
