/*
 * Drives the join-circle screen of JoinCircleFragment through Compose's lambda calling form. The
 * data-0 instance renders PaywallScreen and passes it a new instance with data 2 as its inner
 * content, so the screen body runs inside that wrapper. The else branch reads the view model
 * state, renders the screen, starts navigation observation and shows the joining text. The data-1
 * instance takes a Bundle as its second argument and forwards its group code to the view model.
 */
package app.delegates

import android.os.Bundle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.theme.PaywallScreen
import app.util.AppUtils

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleViewModel

// data selects the body: 0 wraps the screen content, 1 handles the scanned group code result,
// any other value renders the join screen itself
class JoinCircleFunction(private val fragment: JoinCircleFragment, val data: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (data) {
            0 -> {
                val composer = p1 as Composer
                val force = p2 as Int
                // shouldExecute decides from the low bits of the changed mask whether to run the
                // body. When it declines, skipToGroupEnd is needed to keep the composer's group
                // structure consistent.
                if (composer.shouldExecute(force and 3 != 2, force and 1)) {
                    PaywallScreen(
                        composableLambda(
                            composer,
                            -1252523475,
                            true,
                            JoinCircleFunction(fragment, 2)
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val bundle = p2 as Bundle
                // A missing or null groupCode becomes an empty string, so the !! below does not
                // throw, and an empty code is still sent as a scan update.
                val groupCode = bundle.getString("groupCode", "")
                (fragment.viewModel.value as JoinCircleViewModel).onEvent(
                    JoinCircleViewModel.Event.ScanDataUpdated(
                        groupCode!!
                    )
                )
                return Unit
            }
            else -> {
                val currentViewModel = fragment.viewModel
                val composer = p1 as Composer
                val force = p2 as Int
                if (composer.shouldExecute(force and 3 != 2, force and 1)) {

                    // collectAsState subscribes during composition, so each new state value
                    // recomposes this body.
                    val state by (currentViewModel.value as JoinCircleViewModel).state.collectAsState()
                    val viewModel = currentViewModel.value as JoinCircleViewModel
                    fragment.renderScreen(
                        state = state,
                        onEvent = viewModel::onEvent,
                        composer,
                        0
                    )

                    // The constant key starts observeNavigation once when this body enters
                    // composition and cancels it when the body leaves, rather than on every
                    // recomposition.
                    LaunchedEffect("navigation") {
                        fragment.observeNavigation()
                    }
                    // Fills the screen and centers the optional joining text driven by
                    // state.joining.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        AppUtils.ShowOptionalText(
                            text = state.joining,
                            message = stringResource(R.string.joining),
                            composer,
                            3456
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
