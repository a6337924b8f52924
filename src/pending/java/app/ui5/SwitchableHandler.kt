/*
 * Adapts one object to many listener and callback interfaces at once. Each handler wraps a target
 * and an integer kind, and most overrides cast the target to the type that kind expects before
 * forwarding to it or acting on it. Some overrides ignore kind and always use one cast, so a
 * handler only works through the interfaces that match the target it was built with. Beyond
 * dispatch, the file holds camera work: attaching a preview surface to a PreviewView, copying JPEG
 * bytes with optional marker recovery, and converting YUV images to JPEG with Exif and a shifted
 * sensor transform.
 */
package app.ui5

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaCodec
import android.os.Bundle
import android.util.Rational
import android.util.Size
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.o0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.datastore.preferences.protobuf.a1_2
import androidx.datastore.preferences.protobuf.h0_2
import androidx.datastore.preferences.protobuf.j_2
import androidx.datastore.preferences.protobuf.n1_2
import androidx.datastore.preferences.protobuf.r_2
import androidx.fragment.app.r0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.l_2
import com.facebook.appevents.g_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import app.camera.CaptureSession
import app.camera.ImageCaptureException
import app.camera.ImageListener
import app.camera.ImageProxy
import app.camera.SurfaceRequest
import app.callbacks.DispatchCallback
import app.cameracore.ImageSourceConfig
import app.camerautils.ExifData
import app.camerautils.ViewPortRects
import app.checks.Preconditions
import app.concurrent.Observer
import app.content.ContextHelper
import app.encoding.EncodingException
import app.exif.ExifReader
import app.functional.PairMapper
import app.functional.ValueMapper
import app.functional.ValuePredicate
import app.graphics.Insets2
import app.handlers.EventDelegate
import app.imaging.ProcessingRequest
import app.imaging.ResultCallback
import app.input.KeyMapper
import app.jpeg.JpegMetadataFixer
import app.keymatch.KeyMatcher
import app.media.DelayedTask
import app.media.ErrorSink
import app.menu.ConsumerAction
import app.menu.MenuBuilder
import app.preview.PreviewImplementation
import app.preview.PreviewStateObserver
import app.preview.SurfaceViewImpl
import app.preview.TextureViewImpl
import app.processing.ProcessedImage
import app.reactive.ResponseSubject
import app.recording.Recorder
import app.requests.RequestCompleteListener
import app.tasks2.EditCommand
import app.tasks2.KeyBindings
import app.tasks2.KeyCommandResolver
import app.ui.ForwardingCallback
import app.ui.StateListener
import app.util.AppUtils
import app.viewcompat.InsetsWrapper
import app.viewcompat.OnApplyWindowInsetsListener
import app.viewcompat.ViewCompat2
import app.widgets.Advanceable
import api.ErrorHandler
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

/** Shared callback implementation; [kind] selects which behaviour is applied to [target]. */
class SwitchableHandler(val target: Any?, val kind: Int): ConsumerAction, RequestCompleteListener, Observer, ErrorHandler,
    com.google.android.gms.common.internal.c_2, OnApplyWindowInsetsListener, com.google.android.material.button.a_2,
    Advanceable, ResultCallback, KeyCommandResolver, ValueMapper, ValuePredicate, StateListener,
    Continuation<Any?, Any?>, ImageListener {

    /**
     * Builds a handler with an empty HashSet target and kind 0, which matches none of the explicit
     * kind cases and so takes the else branch of every kind switch.
     */
    constructor() : this(HashSet<Any>(), 0)

    /**
     * Uses kind 4 and passes the writer to h0_2.a with the label "output". It then stores this
     * handler in the writer's a field, so the writer and the handler refer to each other.
     */
    constructor(writer: r_2) : this(writer, 4) {
        h0_2.a(writer, "output")
        writer.a = this
    }

    /**
     * Wraps the image source in a JpegMetadataFixer with kind 28; buildJpegResult casts the target
     * back to that type.
     */
    constructor(imageSource: ImageSourceConfig):
            this(JpegMetadataFixer(imageSource), 28)

    private fun ignoreMenu(menu: MenuBuilder) {}

    /**
     * Binds a preview surface request to the PreviewView target. It records camera info and sensor
     * crop, picks a texture or surface implementation, observes camera state, shows the surface
     * and makes sure the child view is attached.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        if (!AppUtils.isMainThread()) {
            // The request and this handler go to a DelayedTask with code 12 on the view's main
            // executor. The early return keeps all view changes below on the main thread.
            ContextHelper.getMainExecutor((target as PreviewView).context).execute(DelayedTask(12, this, request))
            return
        }
        AppUtils.logDebug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (target as PreviewView).k = camera.cameraInfo()
        // target is a val, so the cast on the line above smart-casts it, and later lines can read
        // PreviewView fields without casting again.
        val transformation = target.i
        val rect = camera.cameraInfo().sensorRect()
        // The aspect ratio comes straight from the sensor rect, e.g. a 4000x3000 rect gives a
        // ratio of 4000 to 3000.
        transformation.ratio = Rational(rect.width(), rect.height())
        // cropRect is written under the transformation's own lock, so readers that synchronize on
        // the same object see a complete value.
        synchronized(transformation) {
            transformation.cropRect = rect
        }
        request.setTransformationListener(
            ContextHelper.getMainExecutor(target.context),
            DispatchCallback(this, camera, request, 15))
        val previewView = target
        val implementation = previewView.b
        val mode = previewView.a
        // A new implementation is built unless the current one is already a SurfaceViewImpl and
        // PreviewView.c returns false. An existing TextureViewImpl or a null implementation is
        // therefore replaced on every request.
        if (implementation !is SurfaceViewImpl || PreviewView.c(request, mode)) {
            val newImplementation: PreviewImplementation
            // PreviewView.c is asked again with the current mode field: true yields a
            // TextureViewImpl, false a SurfaceViewImpl.
            if (PreviewView.c(request, previewView.a)) {
                val textureView = TextureViewImpl(previewView, previewView.d)
                newImplementation = textureView
                // The new texture implementation starts with surfaceDetached false and an empty
                // pendingFrame reference.
                textureView.surfaceDetached = false
                textureView.pendingFrame = AtomicReference()
            } else {
                newImplementation = SurfaceViewImpl(previewView, previewView.d)
            }
            previewView.b = newImplementation
        }
        // Reads previewView.b after the switch above, so the observer always tracks the
        // implementation that will show this surface.
        val observer = PreviewStateObserver(camera.cameraInfo(), previewView.f, previewView.b)
        previewView.g.set(observer)
        camera.cameraState().addObserver(ContextHelper.getMainExecutor(previewView.context), observer)
        // The completion callback is a DispatchCallback with code 16 that carries this handler,
        // the observer and the camera.
        previewView.b.showSurface(request, DispatchCallback(this, observer, camera, 16))
        // indexOfChild returns -1 only when c is not yet a child, so repeated surface requests
        // never add the view twice.
        if (previewView.indexOfChild(previewView.c) == -1) {
            previewView.addView(previewView.c)
        }
    }

    /**
     * Kind 23 combines the two entries of an array through the PairMapper target. Every other kind
     * sorts the given list in place with the target Comparator and returns that same list.
     */
    override fun map(value: Any?): Any? = when (kind) {
        23 -> {
            val values = value as Array<*>
            // An array of any length other than 2 is rejected, e.g. three elements throws with the
            // message ending "but got 3".
            if (values.size != 2) {
                throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
            }
            (target as PairMapper).combine(values[0], values[1])
        }
        else -> {
            val list = value as MutableList<Any?>
            // Collections.sort reorders the list in place and is stable, so elements the
            // comparator treats as equal keep their relative order.
            Collections.sort(list, target as Comparator<Any?>)
            list
        }
    }

    /**
     * Kind 2 forwards to the ActionMenuView's v listener when it is set. Kind 3 lets fragment menu
     * providers and then the O listener update the Toolbar menu. Other kinds do nothing.
     */
    override fun onPrepareOptionsMenu(menu: MenuBuilder) {
        when (kind) {
            2 -> (target as ActionMenuView).v?.onPrepareOptionsMenu(menu)
            3 -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.t
                // Providers are skipped only when a presenter exists and its p() returns true; a
                // null presenter always lets them run.
                if (presenter == null || !presenter.p()) {
                    // Prepare the options menu for Fragments
                    for (provider in toolbar.G.callbacks) {
                        (provider as r0_2).a.dispatchPrepareOptionsMenu(menu)
                    }
                }
                // Give app the opportunity to update the menu if it wants to
                toolbar.O?.onPrepareOptionsMenu(menu)
            }
            else -> return
        }
    }

    override fun queryDisplay(k: ForwardingCallback) {
        // Reads the WindowManager target's default display and hands it to the callback's
        // refresh-rate method.
        val display = (target as WindowManager).defaultDisplay
        k.onDisplayRefreshRateChanged(display)
    }

    override fun onDismiss() {}

    /**
     * Kind 6 works a ViewPager2 and always reports true. Other kinds treat the target as a
     * SwipeDismissBehavior and report whether the view was dismissed.
     */
    override fun advance(view: View) = when (kind) {
        6 -> {
            val pager = view as ViewPager2
            val holder = target as l_2
            // The next index is one past the current page, e.g. 3 when the pager shows item 2. It
            // is passed to d.c only when d.r is true.
            val next = pager.currentItem + 1
            val d1 = holder.d
            if (d1.r) {
                d1.c(next)
            }
            true
        }
        else -> {
            val behavior = target as SwipeDismissBehavior<*>
            // behavior.w(view) gates the dismissal; when it returns false the view is left
            // untouched and false is returned.
            if (behavior.w(view)) {
                ViewCompat2.tags
                // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
                val isRtl = view.layoutDirection == 1
                // Slide out towards the configured swipe direction, taking RTL into account
                val direction = behavior.e
                // The shift is -width when direction is 0 in RTL or 1 in LTR, and +width
                // otherwise; e.g. a 300px view with direction 1 in LTR moves by -300.
                view.offsetLeftAndRight(
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
                view.alpha = 0F
                // Finally tell the listener that we've dismissed the view
                behavior.b?.onDismissed(view)
                true
            } else false
        }
    }

    override fun f(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.c_2
        // i(false) runs only when m accepts the new typeface.
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Modifier groups are checked in the order Shift+Ctrl, Ctrl, Shift, Alt, and only the first
     * matching group is searched. For example, Ctrl+Shift with the DELETE_PREV_CHAR key finds
     * nothing in its group and goes to the delegate, not to the Ctrl bindings.
     */
    override fun resolveKeyCommand(event: KeyEvent): EditCommand? {
        var command: EditCommand? = null
        when {
            // Ctrl+Shift must be tested before Ctrl alone; otherwise the Ctrl branch would catch
            // the selection shortcuts and return plain moves.
            event.isShiftPressed && event.isCtrlPressed -> {
                val keyId = KeyMapper.toKeyId(event.keyCode)
                when {
                    KeyMatcher.matches(keyId, KeyBindings.LEFT_WORD) -> command =
                        EditCommand.SELECT_LEFT_WORD
                    KeyMatcher.matches(keyId, KeyBindings.RIGHT_WORD) -> command =
                        EditCommand.SELECT_RIGHT_WORD
                    KeyMatcher.matches(keyId, KeyBindings.PREV_PARAGRAPH) -> command =
                        EditCommand.SELECT_PREV_PARAGRAPH
                    KeyMatcher.matches(keyId, KeyBindings.NEXT_PARAGRAPH) -> command =
                        EditCommand.SELECT_NEXT_PARAGRAPH
                }
            }
            event.isCtrlPressed -> {
                val keyId = KeyMapper.toKeyId(event.keyCode)
                when {
                    KeyMatcher.matches(keyId, KeyBindings.LEFT_WORD) -> command =
                        EditCommand.LEFT_WORD
                    KeyMatcher.matches(keyId, KeyBindings.RIGHT_WORD) -> command =
                        EditCommand.RIGHT_WORD
                    KeyMatcher.matches(keyId, KeyBindings.PREV_PARAGRAPH) -> command =
                        EditCommand.PREV_PARAGRAPH
                    KeyMatcher.matches(keyId, KeyBindings.NEXT_PARAGRAPH) -> command =
                        EditCommand.NEXT_PARAGRAPH
                    KeyMatcher.matches(keyId, KeyBindings.DELETE_PREV_CHAR) -> command =
                        EditCommand.DELETE_PREV_CHAR
                    KeyMatcher.matches(keyId, KeyBindings.DELETE_NEXT_WORD) -> command =
                        EditCommand.DELETE_NEXT_WORD
                    KeyMatcher.matches(keyId, KeyBindings.DELETE_PREV_WORD) -> command =
                        EditCommand.DELETE_PREV_WORD
                    KeyMatcher.matches(keyId, KeyBindings.DESELECT) -> command =
                        EditCommand.DESELECT
                }
            }
            event.isShiftPressed -> {
                val keyId = KeyMapper.toKeyId(event.keyCode)
                when {
                    KeyMatcher.matches(keyId, KeyBindings.LINE_START) -> command =
                        EditCommand.SELECT_LINE_START
                    KeyMatcher.matches(keyId, KeyBindings.LINE_END) -> command =
                        EditCommand.SELECT_LINE_END
                }
            }
            // Alt reuses the word-delete keys but maps them to line-wide deletes, e.g. the
            // DELETE_PREV_WORD key yields DELETE_FROM_LINE_START.
            event.isAltPressed -> {
                val keyId = KeyMapper.toKeyId(event.keyCode)
                when {
                    KeyMatcher.matches(keyId, KeyBindings.DELETE_PREV_WORD) -> command =
                        EditCommand.DELETE_FROM_LINE_START
                    KeyMatcher.matches(keyId, KeyBindings.DELETE_NEXT_WORD) -> command =
                        EditCommand.DELETE_TO_LINE_END
                }
            }
        }
        // When no binding matched, the EventDelegate target decides, and its result is returned as
        // is, including null.
        return when {
            command != null -> {
                command
            }
            else -> target.let {
                (it as EventDelegate).resolveKeyCommand(event)
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                // Without an A listener nothing can take the item, so it is reported unhandled.
                val listener = (target as ActionMenuView).A ?: return false
                // The listener must be an EventDelegate whose own target is the Toolbar; any other
                // shape fails the cast.
                val toolbar = (listener as EventDelegate).target as Toolbar
                return if (toolbar.G.dispatchMenuItemSelected(item)) {
                    // A provider has handled the menu event.
                    true
                } else {
                    val wrapper = toolbar.I
                    // A null wrapper reports the item unhandled; otherwise 0 and the item are
                    // passed on through o0_2's a.b and that result is returned.
                    if (wrapper != null) (wrapper as o0_2).a.b.onMenuItemSelected(0, item) else false
                }
            }
            3 -> {}
            else -> NavigationBarView.e
        }
        return false
    }

    /**
     * Copies the JPEG bytes from the image's first plane and pairs them with its Exif, the given
     * value and the source geometry. When the fixer has a quirk, the bytes are checked for a
     * usable segment chain and may be trimmed first.
     */
    fun buildJpegResult(jpegRequest: ProcessingRequest, amendedBitmap: Int): ProcessedImage {
        val imageValue = jpegRequest.source
        val fixer = target as JpegMetadataFixer
        val originalImage = imageValue.image() as ImageProxy
        val quirk = fixer.quirk
        // Stays 0 when the segment walk reaches the scan marker, takes the recovered marker
        // position when the chain breaks, and becomes -1 when no marker is found.
        var imageStartIndex = 0
        var originalBytes: ByteArray
        if (quirk != null) {
            val buffer = originalImage.planes()[0].buffer
            val capacity = buffer.capacity()
            originalBytes = ByteArray(capacity)
            // rewind resets the position to 0 so the bulk get below copies from the buffer's
            // start.
            buffer.rewind()
            buffer[originalBytes]
            // Both indexes start at 2, past the image's first two bytes.
            var searchIndex = 2
            var segmentIndex = 2
            while (true) {
                // Kotlin bytes are signed, so a 0xFF byte reads as -1. The +4 bound keeps the
                // marker and its two length bytes inside the array.
                if (segmentIndex + 4 <= capacity && originalBytes[segmentIndex].toInt() == -1) {
                    // Walk the JPEG segments until the start of scan marker (0xFFDA)
                    if (originalBytes[segmentIndex + 1].toInt() != -38) {
                        // The segment length is a big-endian 16-bit value after the marker, plus 2
                        // for the marker itself; e.g. bytes FF E0 00 10 at index 2 move the index
                        // to 2 + 16 + 2 = 20.
                        segmentIndex += ((originalBytes[segmentIndex + 2].toInt() and 0xff) shl 8 or
                                (originalBytes[segmentIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // The segment chain is broken: drop the bytes before the next start of image marker (0xFFD8)
                    while (true) {
                        // Scans one byte at a time from index 2 for the pair (-1, -40). Reaching
                        // the last byte without a match sets -1.
                        val next = searchIndex + 1
                        if (next >= capacity) {
                            imageStartIndex = -1
                            break
                        }
                        if (originalBytes[searchIndex].toInt() == -1 && originalBytes[next].toInt() == -40) {
                            imageStartIndex = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    // With no marker found, the outer loop ends and the full copied array is kept.
                    if (imageStartIndex == -1) {
                        break
                    }
                }
                // Keeps bytes from imageStartIndex up to the buffer limit; e.g. a marker recovered
                // at 10 with limit 5000 leaves 4990 bytes.
                originalBytes = Arrays.copyOfRange(originalBytes, imageStartIndex, buffer.limit())
                break
            }
        } else {
            // Without a quirk, the whole plane buffer is copied unchanged.
            val buffer = originalImage.planes()[0].buffer
            originalBytes = ByteArray(buffer.capacity())
            buffer.rewind()
            buffer[originalBytes]
        }

        val exif = imageValue.exif()
        // Exif must be present; requireNonNull throws NullPointerException otherwise.
        Objects.requireNonNull(exif)
        // amendedBitmap fills the slot that convertYuvToJpeg fills with ImageFormat.JPEG.
        return ProcessedImage(
            originalBytes,
            exif,
            amendedBitmap,
            imageValue.size(),
            imageValue.cropRect(),
            imageValue.rotationDegrees(),
            imageValue.sensorToBufferTransform(),
            imageValue.cameraCaptureResult()
        )
    }

    override fun onRequestComplete(request: RequestBase, response: ResponseBase) {
        // Ignores the request and response and only emits true on the target's subject.
        target.let { b ->
            (b as ResponseSubject).subject.onNext(true)
        }

    }

    override fun onReset() {}

    /**
     * Kind 10 stores insets on an AppBarLayout and returns them unchanged. Other kinds copy them
     * into a ScrimInsetsFrameLayout rect and return the result of consuming the system window
     * insets.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper = when (kind) {
        10 ->
            target.let { b ->
                val layout = b as AppBarLayout
                // Stays null unless the layout fits system windows, so a layout that does not fit
                // them drops any stored insets.
                var updatedInsets: InsetsWrapper? = null
                ViewCompat2.tags
                if (layout.fitsSystemWindows) {
                    updatedInsets = insets
                }
                // Only a change in stored insets updates the draw flag and requests layout, so
                // identical repeated insets cause no extra layout pass.
                if (!Objects.equals(layout.g, updatedInsets)) {
                    layout.g = updatedInsets
                    var willNotDraw = false
                    // The layout draws only when v is non-null and topInset is above 0; otherwise
                    // it is set to not draw.
                    if (layout.v != null) {
                        willNotDraw = layout.topInset > 0
                    }
                    layout.setWillNotDraw(!willNotDraw)
                    layout.requestLayout()
                }

                insets
            }
        else -> target.let { b ->
            val layout = b as ScrimInsetsFrameLayout
            // Rect b is created once on first use and reused for every later inset pass.
            if (layout.b == null) {
                layout.b = Rect()
            }
            val rect = layout.b
            val left = insets.left()
            val windowInsets = insets.windowInsets
            // Copies the four edges into the rect, e.g. top 24 and bottom 48 become rect.top 24
            // and rect.bottom 48.
            rect.set(left,
                insets.top(),
                insets.right(),
                insets.bottom())
            layout.e(insets)
            // Drawing is skipped when the system insets are empty or a is null.
            layout.setWillNotDraw(windowInsets.systemInsets().equals(Insets2.EMPTY) || layout.a == null)
            ViewCompat2.tags
            layout.postInvalidateOnAnimation()
            // Returns the consumed insets rather than the incoming ones.
            windowInsets.consumeSystemWindowInsets()
        }
    }

    /** Retries the capture session if the pending retry count no longer matches. */
    fun retryPending() {

        target.let { s ->
            val c = s as CaptureSession
            // Locking on pendingRetry makes the read-and-clear plus the count comparison one step
            // relative to other code that locks the same object.
            synchronized(c.pendingRetry) {
                // getAndSet(null) clears the stored count, so a second call returns early until it
                // is set again. Stored 2 with a current count of 3 retries; stored 3 with 3 does
                // not.
                val pendingCount = c.pendingRetry.getAndSet(null) ?: return
                if (pendingCount != c.retryCount()) {
                    c.retry()
                }
            }
        }

    }

    override fun onConnected(bundle: Bundle?) {
        // Both connection callbacks forward straight to the g_2 target, ignoring kind and, for
        // onConnected, the bundle.
        target.let { b ->
            (b as com.google.android.gms.common.api.internal.g_2).onConnected()
        }
    }

    override fun onConnectionSuspended(i1: Int) {
        (target as com.google.android.gms.common.api.internal.g_2).onConnectionSuspended(i1)
    }

    /**
     * Kind 7 always ends in an exception, kind 17 closes the ImageProxy target, and other kinds
     * report to the ErrorSink behind an EventDelegate target.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            7 -> {
                val recording = target as Recorder
                // checkState receives false; if it returns, the next line throws
                // NullPointerException anyway.
                Preconditions.checkState("In-progress recording shouldn't be null", false)
                // No recording can be in progress at this point
                throw NullPointerException()
            }
            17 ->
                target.let { b ->
                    with(b as ImageProxy) {
                        // The image is released on failure; the error itself is not used.
                        close()
                    }
                }
            else -> target.let { t ->
                val reporter = (t as EventDelegate).target as ErrorSink
                // A MediaCodec.CodecException is reported with code 1 and any other throwable with
                // 0, each with its message and the throwable.
                if (e is MediaCodec.CodecException) {
                    reporter.report(1, e.message, e)
                } else {
                    reporter.report(0, e.message, e)
                }
            }
        }
    }

    /**
     * Kind 7 logs and then always throws AssertionError; every other kind ignores the result.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            7 -> {
                AppUtils.logDebug("Recorder",
                    "Encodings end successfully.")
                throw AssertionError(
                    "Attempted to finalize in-progress recording, but no recording is in progress.")
            }
            17 -> return
            else -> return
        }

    }

    fun writeField(i: Int, value: j_2) {
        (target as r_2).q(i, value)
    }

    /**
     * Writes the message between two E calls on the same field number, with 3 before and 4 after.
     * The serializer writes the message to the writer's a in between, so the three calls must keep
     * this order.
     */
    fun writeMessageField(i: Int, value: Any?, serializer: n1_2) {
        target.let { b ->
            val writer = b as r_2
            val message = value as a1_2
            writer.run {
                E(i, 3)
                serializer.e(message, a)
                E(i, 4)
            }

        }
    }

    /**
     * True only when o is an instance of the target Class; Class.isInstance returns false for
     * null.
     */
    override fun test(o: Any?): Boolean = target.let { b ->
        (b as Class<*>).isInstance(o)
    }

    /**
     * Ignores the task's outcome and returns whatever the target Callable produces; any exception
     * from call propagates out of then.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? = (target as Callable<*>).call()

    companion object {
        // Volatile, so a handler stored by one thread is visible to others; @JvmField exposes it
        // as a plain static field.
        @JvmField
        @Volatile
        var cachedInstance: SwitchableHandler? = null

        /** Generates a JPEG from a YUV image and reads its Exif data. */
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun convertYuvToJpeg(jpegRequest: ProcessingRequest): ProcessedImage {
            val imageValue = jpegRequest.source
            val image = imageValue.image() as ImageProxy
            val cropRect = imageValue.cropRect()
            val image2ByteArray: ByteArray
            try {
                // Encoding failures surface as ImageCaptureException code 1 with the cause
                // attached.
                image2ByteArray = g_2.O(image,
                    cropRect,
                    jpegRequest.quality,
                    imageValue.rotationDegrees())
            } catch (e: EncodingException) {
                throw ImageCaptureException(1, "Failed to encode the image to JPEG.", e)
            }
            val exifData: ExifData
            try {
                // Exif is parsed from the produced bytes in memory; an IOException becomes
                // ImageCaptureException code 0.
                val imageInputStream = ByteArrayInputStream(image2ByteArray)
                exifData = ExifData(ExifReader(imageInputStream))
            } catch (e: IOException) {
                throw ImageCaptureException(
                    0,
                    "Failed to extract Exif from YUV-generated JPEG",
                    e
                )
            }
            // JPEG is encoded from YUV so crop rect has to be reset to no-crop for following
            // image processing. Also cropping has been applied so buffer size = crop size.
            val bufferSize = Size(cropRect.width(), cropRect.height())
            // E.g. a crop of (100,50)-(740,530) gives a 640x480 size and a buffer rect of
            // (0,0,640,480).
            val bufferRect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = imageValue.rotationDegrees()
            val transform = imageValue.sensorToBufferTransform()
            ViewPortRects.DEFAULT
            // Copies the matrix so the source transform stays unchanged, then shifts by the crop
            // origin. With left 100 and top 50, the sensor point mapped to (100,50) now lands on
            // (0,0) in the cropped buffer.
            val sensorToBufferTransform = Matrix(transform)
            sensorToBufferTransform.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            return ProcessedImage(
                image2ByteArray,
                exifData,
                ImageFormat.JPEG,
                bufferSize,
                bufferRect,
                rotationDegrees,
                sensorToBufferTransform,
                imageValue.cameraCaptureResult())
        }
    }
}
