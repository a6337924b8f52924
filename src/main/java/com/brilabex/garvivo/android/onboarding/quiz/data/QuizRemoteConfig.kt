/*
 * Remote quiz settings where both show() and showProgress() report the single enabled flag.
 */
package com.brilabex.garvivo.android.onboarding.quiz.data

data class QuizRemoteConfig(
    val enabled: Boolean,
    val steps: List<String>,
) {
    companion object

    fun show(): Boolean = enabled
    fun showProgress(): Boolean = enabled
}
