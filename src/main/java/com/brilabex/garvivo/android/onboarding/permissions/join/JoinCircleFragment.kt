/*
 * Shows an onboarding screen where a circle invite code is either typed or scanned, with a Compose
 * UI hosted in a Fragment. The fragment-scoped JoinCircleViewModel publishes uiState, which
 * Content renders; every tap or edit goes back as an event through handleEvent. Effects from
 * effectFlow are passed to JoinEffectCollector by a LaunchedEffect that lives as long as the
 * composition. Scanned codes arrive through a fragment result listener registered in onViewCreated
 * and enter the same handleEvent path as typed input. When a permission request returns, the
 * fragment opens the scan destination only if camera permission is now held.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.Annotation
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.brilabex.garvivo.android.R
import components.PrimaryButton
import components.SecondaryButton
import ui.theme.AppColors
import theme.LocalAppColors as LocalExtendedColors
import app.permissions.PermissionUtils.hasPermission

/**
 * Fragment whose whole view is a ComposeView; it turns view model state into UI, and it turns UI
 * actions, fragment results and permission results into view model events or navigation.
 */
class JoinCircleFragment : Fragment() {

    companion object {}

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes and is created on first access.
     */
    private val viewModel: JoinCircleViewModel by viewModels()
    /** The view model as a Lazy, the form the effect-collecting coroutine (i1_2 kind 14) reads. */
    val viewModelLazy: Lazy<JoinCircleViewModel> get() = lazyOf(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView( requireContext() ).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than on
            // window detach, so it follows the fragment's view and is released when the fragment
            // goes to the back stack.
            setViewCompositionStrategy( ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed )
            setContent {
                // Collection pauses while the lifecycle is below STARTED, so state updates are not
                // drawn while the screen is hidden.
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                Content(
                    state = state,
                    onAction = viewModel::handleEvent
                )
                // The constant key starts this collector once per composition and does not restart
                // it on recomposition; it is cancelled when the composition is disposed.
                LaunchedEffect("effects") { viewModel.effectFlow.collect(JoinEffectCollector(this@JoinCircleFragment)) }
            }
        }
    }

    /**
     * Stateless layout: it reads only the given state and reports every user action through
     * onAction, so the view model decides all behaviour.
     */
    @Composable
    fun Content(
        state: JoinCircleViewModel.UiState,
        onAction: (JoinCircleViewModel.JoinEvent) -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background( MaterialTheme.colorScheme.surface )
        ) {
            // Clickable sits between the two paddings: the 36dp box is the touch target, and the
            // inner 4dp padding shrinks the drawn arrow to 28dp inside it.
            Image(
                modifier = Modifier
                    .padding( start = 12.dp, top = 48.dp )
                    .size( size = 36.dp )
                    .align( Alignment.TopStart )
                    .clickable(
                        onClick = {
                            onAction( BackEvent )
                        }
                    )
                    .padding( all = 4.dp ),
                painter = painterResource( id = R.drawable.arrow_back ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint( AppColors.iconTint )
            )

            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Spacer( modifier = Modifier.height( height = 56.dp ) )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding( all = 24.dp ),
                    text = stringResource( id = R.string.joining_a_circle_enter_your_invite_code ),
                    style = MaterialTheme.typography.headlineSmall
                        .copy( fontWeight = FontWeight.W800 ),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )

                // The field shows state.code and is marked as an error whenever errorMessage is
                // non-null.
                CodeField(
                    value = state.code,
                    onValueChange = {
                        onAction( JoinCircleViewModel.JoinEvent.InputChange( it ) )
                    },
                    errorMessage = state.errorMessage
                )

                // Shows the error when there is one, otherwise the highlighted tip text in the
                // same slot.
                MessageText(
                    message = state.errorMessage
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(
                        id = R.string.or
                    ),
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.titleMedium
                        .copy( fontSize = 16.sp ),
                    textAlign = TextAlign.Center
                )

                // Padding is applied before clickable, so the 24dp/16dp margins stay outside the
                // tappable area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 24.dp,
                            vertical = 16.dp
                        )
                        .clickable(
                            onClick = {
                                onAction( ScanCodeEvent )
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource( id = R.drawable.ic_scan_camera ),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )

                    Text(
                        modifier = Modifier.padding( start = 8.dp ),
                        text = stringResource( id = R.string.scan_qr_code ),
                        style = MaterialTheme.typography.titleMedium
                            .copy( fontSize = 16.sp ),
                        color = AppColors.accent,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer( modifier = Modifier.height( height = 16.dp ) )

                // Enabled only at exactly 12 characters; the field does not cap its length, so 11
                // or 13 characters both leave the button disabled.
                PrimaryButton(
                    text = stringResource( id = R.string.submit_code ),
                    onClick = {
                        onAction( SubmitCodeEvent )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.code.length == 12
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Both children are centred in one Box. The button stays laid out at alpha 0
                    // so the Box keeps its height, and its onClick re-checks joining because an
                    // invisible button still receives taps.
                    if( state.joining ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size( size = 40.dp )
                        )
                    }

                    // Hidden while joining, the progress indicator takes its place
                    SecondaryButton(
                        text = stringResource( id = R.string.create_group ),
                        onClick = {
                            if( !state.joining ) onAction( CreateCircleEvent )
                        },
                        modifier = Modifier.alpha( if( state.joining ) 0f else 1f )
                    )
                }
            }
        }
    }

    /**
     * Text field for the invite code. It shows the code in upper case and takes focus and the
     * keyboard as soon as it enters composition.
     */
    @Composable
    fun CodeField(
        value: String,
        onValueChange: (String) -> Unit,
        errorMessage: String?
    ) {
        // Remembered so the same requester stays attached to the field across recompositions.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        TextField(
            modifier =
                Modifier
                    .padding( horizontal = 24.dp )
                    .fillMaxWidth()
                    .focusRequester( focusRequester )
                    .onFocusChanged { state ->
                        if( state.isFocused ) {
                            // Also shows the keyboard on any later refocus, not only on the first
                            // one.
                            keyboardController?.show()
                        }
                    },
            value = value.uppercase(),
            onValueChange = { newValue ->
                if( !newValue.equals( value, ignoreCase = true ) ) {
                    onValueChange( newValue )
                }
            },
            colors = TextFieldDefaults.colors().copy(
                errorTextColor = AppColors.error,
                focusedContainerColor = AppColors.fieldBackground,
                unfocusedContainerColor = AppColors.fieldBackground,
                errorContainerColor = AppColors.fieldBackground,
                focusedIndicatorColor = LocalExtendedColors.current.divider,
                unfocusedIndicatorColor = LocalExtendedColors.current.divider
            ),
            isError = errorMessage != null,
            label = {},
            textStyle = MaterialTheme.typography.headlineLarge
                .copy(
                    color = Color( 0xFF1E1E1E ),
                    fontSize = 40.sp,
                    fontWeight = FontWeight.W600
                ),
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions.Default.copy(
                showKeyboardOnFocus = true
            )
        )

        // The Unit key runs this once per entry into composition; it runs after the modifiers are
        // applied, so the focus requester is already attached when requestFocus is called.
        LaunchedEffect( Unit ) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    @Composable
    fun MessageText(
        message: String?
    ) {
        // Null or blank messages fall back to the tip. A blank but non-null message still sets
        // isError on the field, because that check uses only != null.
        if( !message.isNullOrBlank() ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding( all = 16.dp ),
                text = message,
                style = MaterialTheme.typography.bodyLarge
                    .copy( color = AppColors.error, textAlign = TextAlign.Center )
            )
        } else {
            val context: Context = LocalContext.current
            // getText keeps the resource's spans, which getString would strip; the remembered
            // value is read once while this branch stays composed.
            val noteText: CharSequence = remember {
                context.getText( R.string.tip_circle_create )
            }
            val highlightColor = MaterialTheme.colorScheme.onSurface

            // Ranges marked with a "makeColor" annotation in the string resource get the highlight color
            val annotatedText = buildAnnotatedString {
                // toString keeps the same characters, so span offsets taken from noteText index
                // correctly into the appended text.
                append( noteText.toString() )
                // Only a styled string resource comes back as Spanned; plain text skips the
                // highlighting and renders entirely in the base grey.
                if( noteText is Spanned ) {
                    val annotations = noteText.getSpans( 0, noteText.length, Annotation::class.java )
                    for( annotation in annotations ) {
                        // Matches on the annotation value alone; the annotation's key is not
                        // checked.
                        if( annotation.value == "makeColor" ) {
                            addStyle(
                                SpanStyle( color = highlightColor ),
                                noteText.getSpanStart( annotation ),
                                noteText.getSpanEnd( annotation )
                            )
                        }
                    }
                }
            }

            // The base colour is a fixed grey, and only the annotated ranges switch to onSurface.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 16.dp
                    ),
                text = annotatedText,
                style = MaterialTheme.typography.bodyLarge
                    .copy( color = Color( 0xFF868686 ), textAlign = TextAlign.Center )
            )
        }
    }

    /**
     * The result listener is tied to this fragment's lifecycle, so a result set while the fragment
     * is not started is delivered once it starts again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one OnboardingScanQrInviteFragment uses when it sets its result. The code
        // is empty when the bundle has no "groupCode" entry.
        setFragmentResultListener( "requestKey" ) { _, result ->

            viewModel.handleEvent(
                JoinCircleViewModel.JoinEvent.ScanDataUpdated(
                    circleCode =
                        result.getString( "groupCode" ).orEmpty()
                )
            )
        }
    }

    override fun onRequestPermissionsResult( requestCode: Int, permissions: Array<out String>, grantResults: IntArray ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults )

        // An empty result array means the request was interrupted, so nothing is done.
        if ( grantResults.isEmpty() ) {
            return
        }

        // requestCode and grantResults are not inspected; the current camera permission state
        // alone decides whether to navigate.
        val shouldCallback = hasPermission( requireContext(), Manifest.permission.CAMERA )
        if( !shouldCallback ) return

        // Opens the scan destination with no arguments.
        findNavController().navigate( R.id.scan_qr_code, null )
    }
}
