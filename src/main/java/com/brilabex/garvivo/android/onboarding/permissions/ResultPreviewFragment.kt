/*
 * Builds a fixed preview of a tag card: three hard-coded strings are passed as a list to
 * PrivacyCenterItemContainer together with an info sentence, and each string is also shown as a
 * PrivacyCenterTag with a different TagTypes style.
 */
package com.brilabex.garvivo.android.onboarding.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import theme.SygicTheme

/**
 * Onboarding result preview.
 *
 * Uses Jetpack Compose exclusively.
 */
class ResultPreviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SygicTheme {
                    // The container receives the whole list while the tags below index it at 0 to
                    // 2, so the list must keep at least three entries or composition throws
                    // IndexOutOfBoundsException.
                    val tagsList = listOf(
                        "Alex",
                        "Office work",
                        "Expected return: 2 p.m."
                    )
                    PrivacyCenterItemContainer(
                        infoText =
                            "When you leave, you can wave goodbye with a custom tag - or we'll use your most frequently used ones.",
                        tagsList = tagsList,
                    ) {
                        // The delete callbacks are empty, so tapping delete on these preview tags
                        // changes nothing.
                        PrivacyCenterTag(
                            text = tagsList[0],
                            type = TagTypes.ProminentPink,
                            onDeleteClick = {
                            }
                        )
                        PrivacyCenterTag(
                            text = tagsList[1],
                            type = TagTypes.InfoGreen,
                            onDeleteClick = {
                            }
                        )
                        PrivacyCenterTag(
                            text = tagsList[2],
                            type = TagTypes.ActionYellow,
                            onDeleteClick = {
                            }
                        )
                    }
                }
            }
        }
    }
}
