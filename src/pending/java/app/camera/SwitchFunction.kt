/*
 * Dispatches on an integer kind to one of thirty behaviours. Each branch casts the captured target
 * and the invoke argument to the types it expects. The branches cover Compose invalidation and
 * recomposer shutdown, Room database wiring, drawing a dashed path and a tiled image, switching
 * the active member group and pushing a cached location, appending a message, restarting location
 * updates, hiding the keyboard, reporting a join error and configuring retry policies. Only the
 * two constructor values are held. Every other change lands on the target, the input or shared
 * singletons such as GroupManager, and a kind paired with the wrong argument types fails at the
 * cast.
 */
package app.camera

import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.x2_2
import androidx.compose.runtime.y2_2
import androidx.lifecycle.k0_2
import app.background.GroupManager
import app.background.LiveLocationHelper
import app.background.MemberRepository
import app.callbacks2.CompletionCallback
import app.callbacks2.LambdaBinding
import app.callbacks2.TaggedLambda
import app.cancellation.CancellationFactory
import app.collection.ObjectVector
import app.continuation.ResumeHandle
import app.dashboard.ResultMappers
import app.db.member.MemberGroupDaoImpl
import app.drawing.DrawDefaults
import app.drawing.DrawingScope
import app.drawing.StrokeStyle
import app.focus.FocusInfoImpl
import app.foundation.ValueProvider
import app.geometry.SizeUtils
import app.graphics.AndroidImage
import app.graphics.ColorUtils
import app.graphics.GraphicsPath
import app.graphics.ImageRef
import app.graphics.PlatformPathEffect
import app.graphics.StrokeCaps
import app.http.HeaderBuilder
import app.layoutnode.InvalidationTarget
import location.tracking.LocationTracker
import app.logging.Logger
import app.observation.ObservedState
import app.offsets.PointPacking
import app.platform.InspectionInfo
import app.platform.KeyboardController
import app.platform.KeyboardControllerImpl
import app.reactive.CompletedSource
import app.retry.RetryConfig
import app.snapshot.ReadObserver
import app.sqlite.SqlDatabase
import app.tasks.SuspendCalls
import app.time.DurationKt
import com.moloco.sdk.internal.publisher.q1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.data.model.MemberState
import com.brilabex.garvivo.android.data.model.Message
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleViewModel
import com.brilabex.garvivo.android.ui.precise.AskPreciseLocationDialog

/**
 * Single function object whose behaviour is chosen by [kind]; [target] is the value captured for that kind.
 */
class SwitchFunction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The mappers argument is not stored; the live data becomes the target under kind 8, so each
     * invoke passes its input to that object's j method.
     */
    constructor(liveData: k0_2, mappers: ResultMappers) : this(liveData, 8)

    /**
     * Only the adapter is stored, under kind 29, which no numbered branch matches, so invoke
     * reaches the else branch and passes the input list with the adapter to o_2.a.
     */
    constructor(player: o_2, adapter: com.moloco.sdk.common_adapter_internal.b_2) : this(adapter, 29)

    /**
     * The when supplies the result; branches that act only through side effects return Unit, so
     * every call returns a value.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (target as ValueProvider).value
        1 -> {
            val vector = target as ObjectVector
            // The loop is bounded by size rather than by the length of content, so slots past the
            // live count are never touched.
            val content = vector.content
            val size = vector.size
            for (i in 0 until size) {
                (content[i] as InvalidationTarget).invalidate()
            }
            Unit
        }
        2 -> {
            val info = input as InspectionInfo
            // The name and the property record this modifier for inspection, with the target
            // stored under the key "paddingValues".
            info.name = "padding"
            info.properties.set(target, "paddingValues")
            Unit
        }
        3 -> {
            val u1 = target as androidx.compose.runtime.u1_2
            val v1 = input as androidx.compose.runtime.v1_2
            u1.a.a(v1.e)
        }
        // Returns a Boolean that is true when the input's b field equals the target.
        4 -> (input as c2_2).b == target
        5 -> {
            (target as f0_2).d(input)
            Unit
        }
        6 -> {
            val recomposer = target as x2_2
            val cause = input as Throwable?
            val shutDownException = CancellationFactory.create("Recomposer effect job completed", cause)
            // Holding the lock on recomposer.b makes the check of c and the following state change
            // one step for other code that takes the same lock.
            synchronized(recomposer.b) {
                val job = recomposer.c
                if (job != null) {
                    // With a live job the state moves to ShuttingDown before the job is cancelled,
                    // and the completion callback receives the recomposer and the original cause.
                    recomposer.t.updateState(null, y2_2.ShuttingDown)
                    job.cancel(shutDownException)
                    recomposer.q = null
                    job.invokeOnCompletion(CompletionCallback(5, recomposer, cause))
                } else {
                    // Without a job there is nothing to wait for, so the exception is stored and
                    // the state goes straight to ShutDown.
                    recomposer.d = shutDownException
                    recomposer.t.updateState(null, y2_2.ShutDown)
                }
            }
            Unit
        }
        7 -> {
            val observer = target as ReadObserver
            if (input is ObservedState) {
                // Only ObservedState inputs get flag 4. Every input, null included, is still
                // passed to onRead.
                input.markFlags(4)
            }
            observer.onRead(input)
            Unit
        }
        8 -> {
            (target as k0_2).j(input!!)
            Unit
        }
        9 -> {
            (target as androidx.room.n0_2).h = input as SqlDatabase
            Unit
        }
        // Returns the helper that createOpenHelper builds from the input configuration.
        10 -> (target as androidx.room.q0_2).createOpenHelper(input as androidx.room.i)
        11 -> {
            val path = target as GraphicsPath
            val drawScope = input as DrawingScope
            val color = ColorUtils.color(4278221567L)
            // The stroke width and the corner radius are both 4 units, converted to pixels by the
            // drawing scope.
            val strokeWidth = drawScope.toPx(4f)
            val cap = StrokeCaps.capStyle
            val cornerRadius = drawScope.toPx(4f)
            // dashed line with rounded corners
            val corner = PlatformPathEffect(CornerPathEffect(cornerRadius))
            // The dash intervals are 10 on and 20 off, given in raw pixels without toPx, and the
            // phase is 0.
            val dash = PlatformPathEffect(DashPathEffect(floatArrayOf(10.0f, 20.0f), 0.0f)).effect
            // ComposePathEffect applies its second (inner) effect first, so corners are rounded
            // and the rounded path is then dashed.
            val composed = PlatformPathEffect(ComposePathEffect(dash, corner.effect))
            val stroke = StrokeStyle(width = strokeWidth, cap = cap, pathEffect = composed)
            drawScope.drawPath(path, color, stroke, DrawDefaults.defaultBlend)
            Unit
        }
        12 -> {
            val idRef = target as kotlin.jvm.internal.Ref.LongRef
            // Only a positive id reaches the database. Zero or a negative id returns the completed
            // source instance, so the caller always gets a source back.
            if (idRef.element > 0L) {
                val groupDao = GroupManager.getGroupDao()
                androidx.room.i1_2.a(
                    (groupDao as MemberGroupDaoImpl).database,
                    com.moloco.sdk.acm.http.f_2(idRef.element, 2),
                )
            } else {
                CompletedSource.instance
            }
        }
        13 -> {
            val userLoginResponse = target as UserLoginResponse
            val group = input as MemberGroup
            // The group is marked active whether or not a location is pushed.
            group.setActive(true)
            // The location push needs a recorded last group id other than -1 and a cached last
            // location.
            if (GroupManager.lastGroupId != -1L) {
                val location = LiveLocationHelper.lastLocation
                if (location != null) {
                    // If the logged-in user is not in the group, a CONFIRMED member built from the
                    // login response is added; getRole()!! throws if the group has no role.
                    var member = group.getMember(userLoginResponse.ID)
                    if (member == null) {
                        member = Member()
                        member.setID(userLoginResponse.ID)
                        member.setDetails(
                            userLoginResponse.Name,
                            userLoginResponse.Email,
                            userLoginResponse.Phone,
                            userLoginResponse.ImageUrl,
                            null,
                            userLoginResponse.ImageUpdated,
                            MemberState.CONFIRMED,
                            group.getRole()!!,
                            "Android",
                        )
                        group.addMember(member)
                    }
                    // only push the cached location if it is newer than the member's last update
                    if (location.time > member.getUpdated()) {
                        // Both times are divided from milliseconds to whole seconds, so 12,345 ms
                        // becomes 12. The accuracy float is truncated to an Int.
                        MemberRepository.sendLocationDetails(
                            member.getID(),
                            location.latitude,
                            location.longitude,
                            location.accuracy.toInt(),
                            location.time / 1000L,
                            System.currentTimeMillis() / 1000L,
                            member.getBatteryLevel(),
                            false,
                            member.getAddress(),
                            member.getStatus(),
                        )
                    }
                }
            }
            // The group is emitted to subscribers before lastGroupId and the saved preference
            // change, so a subscriber that reads lastGroupId during onNext still sees the previous
            // id.
            GroupManager.groupSubject.onNext(group)
            GroupManager.lastGroupId = group.getID()
            GroupManager.prefs.saveLastGroupId(group.getID())
            GroupManager.updateGroup(group)
        }
        14 -> {
            val message = target as Message
            val group = input as MemberGroup
            // A new list is built rather than changing the existing one. The group receives its
            // old messages plus the target message at the end, and the same group object is
            // returned.
            val messages = ArrayList<Message>()
            messages.addAll(group.getMessages())
            messages.add(message)
            group.setMessages(messages)
            group
        }
        15 -> {
            val tracker = target as LocationTracker
            // Subscriptions are cleared first. The starter, built with 10000 and the tracker, is
            // posted to the handler, so it runs later on the handler's thread, not within this
            // call.
            tracker.subscriptions.clear()
            tracker.handler.post(com.google.android.material.datepicker.LocationUpdatesStarter(10000L, tracker))
            Unit
        }
        16 -> {
            val keyboardController = target as KeyboardController?
            val focus = input as FocusInfoImpl
            // A null controller is tolerated, and the keyboard is hidden only when focus is lost.
            if (!focus.isFocused() && keyboardController != null) {
                (keyboardController as KeyboardControllerImpl).hide()
            }
            Unit
        }
        17 -> {
            val viewModel = target as JoinCircleViewModel
            val error = input as Throwable
            val uiState = viewModel.uiState
            // A compare-and-set loop retries whenever another update changes the state between the
            // read and the write, so concurrent changes are not overwritten. Each attempt clears
            // loading and joining and sets the localized error text.
            while (true) {
                val current = uiState.value
                val updated = current.copy(
                    isLoading = false,
                    joining = false,
                    errorMessage = App.instance.getString(R.string.joining_error_message),
                )
                if (uiState.compareAndSet(current, updated)) break
            }
            // Logs the throwable's message under this tag; the error is not rethrown.
            Logger.debug("ScanQrInviteActivity setGroupsAndSwitch error = ", error.message)
            Unit
        }
        18 -> {
            (target as AskPreciseLocationDialog).h(false, false)
            Unit
        }
        // Returns whatever SuspendCalls.execute yields for the target and the resume handle.
        19 -> SuspendCalls.execute(target as com.moloco.sdk.acm.db.g_2, input as ResumeHandle)
        20 -> {
            (target as a0_2).a(input as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c_2)
            Unit
        }
        // Wraps the value returned by k.a() in a DurationKt.
        21 -> DurationKt((target as q1_2).k.a())
        22 -> {
            val provider = target as com.moloco.sdk.internal.services.bidtoken.g_2
            // Passes the header builder, the provider's a value and the b field of its d object to
            // g_2.f, with null as the last argument.
            com.facebook.appevents.g_2.f(input as HeaderBuilder, provider.a, provider.d.b, null)
            Unit
        }
        23 -> {
            val image = target as ImageRef
            val drawScope = input as DrawingScope
            val bitmap = (image as AndroidImage).bitmap
            // The tile step equals the bitmap's pixel size. For example, a 100×50 bitmap over a
            // 250×120 area is drawn at x 0, 100, 200 and y 0, 50, 100, giving nine draws, with the
            // last row and column running past the edge.
            val tileWidth = bitmap.width.toFloat()
            val tileHeight = bitmap.height.toFloat()
            val areaWidth = SizeUtils.width(drawScope.size())
            val areaHeight = SizeUtils.height(drawScope.size())
            // tile the image over the whole drawing area
            var x = 0.0f
            while (x < areaWidth) {
                var y = 0.0f
                while (y < areaHeight) {
                    // Each position is packed into one offset value. The null and 60 arguments are
                    // passed through unchanged.
                    DrawingScope.drawImage(drawScope, image, PointPacking.pack(x, y), null, 60)
                    y += tileHeight
                }
                x += tileWidth
            }
            Unit
        }
        24 -> {
            val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2
            val url = input as String
            val controller = renderer.e as y_2
            // First hands g_2.x the controller's b value and a v_2 built from the controller and
            // ClickThrough. Only then is the URL forwarded to d, and only if d is non-null.
            com.facebook.appevents.g_2.x(
                controller.b,
                null,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2(
                    controller,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z_2.ClickThrough,
                    null,
                ),
                3,
            )
            controller.d?.a(url)
            Unit
        }
        25 -> {
            (target as com.moloco.sdk.internal.publisher.v1_2)
                .a(input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
            Unit
        }
        26 -> {
            val onAdMediaLoadError = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2?
            val error = input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
            // A null callback is allowed, and the error is then dropped.
            onAdMediaLoadError?.a(error)
            Unit
        }
        27 -> {
            val loader = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.f_2
            val config = input as RetryConfig
            // Kinds 27 and 28 set the same policy: 10 attempts and retries on server errors and
            // exceptions with the value 10. They differ only in the retryIf tag and in the loader
            // bound into the delay block (bindings 7 and 8).
            config.maxAttempts = 10
            config.retryIf(TaggedLambda(24))
            config.retryOnServerErrors(10, true)
            config.retryOnExceptions(10)
            config.delayBlock = LambdaBinding(loader, 7)
            Unit
        }
        28 -> {
            val loader = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
            val config = input as RetryConfig
            config.maxAttempts = 10
            config.retryIf(TaggedLambda(25))
            config.retryOnServerErrors(10, true)
            config.retryOnExceptions(10)
            config.delayBlock = LambdaBinding(loader, 8)
            Unit
        }
        else -> o_2.a(input as List<*>, target as com.moloco.sdk.common_adapter_internal.b_2)
    }
}
