package app.imaging

import app.ui.isOnMainThread

import android.content.ClipDescription
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Rational
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

import com.appsflyer.R
import com.facebook.appevents.f_2
import com.google.android.gms.common.internal.p0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment

import api.ApiResponseListener

import app.transport.CameraImage
import app.transport.CameraSurface
import app.transport.CaptureException
import app.transport.ListenerAdapter
import app.transport.PreviewSurfaceProvider
import app.resources.ResourceHolder
import app.tasks.TypedRunnable
import app.compose.util.AppUtils

import animation.FloatAnimation
import animation.FloatAnimations
import animation.FloatSpring

import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.AudioRenderer
import audio.RecordingSession
import audio.ZoomLevel

import callbacks.IndexedRunnable

import cameracore.ContactKey

import cameraview.PreviewImplementation
import cameraview.StreamStateObserver
import cameraview.SurfaceViewImplementation
import cameraview.TextureViewImplementation

import capture.JpegQuirks

import codec.InputBuffer
import codec.VideoEncoder

import compat.ContextCompat

import concurrent.CompletionCallback
import concurrent.Resolver

import coroutines.CancellableCall

import diagnostics.CameraLog

import disposables.Disposable

import drawing.DrawContext

import exifinterface.ExifReader

import fab.FabSize

import futures.FutureCallback
import futures.FutureChain
import futures.Futures

import graphics.InlineChecks

import handlers.TaggedHandler

import imageutil.Exif
import imageutil.Transforms

import installation.Clock

import insets.InsetsListener
import insets.WindowInsetsCompat

import json.JsonEncoderConfig
import json.JsonValueWriter

import keyinput.KeyMatcher

import keymap.KeyBinding
import keymap.KeyCodes
import keymap.KeyMapping

import logging.Logger

import maps.BitmapDescriptorDelegate

import media.MediaLog
import media.Platform

import metadata.NumberDescription

import observers.CompletableObserver

import packets.BytesPacket

import processing.FrameInput

import regex.RegexCache

import rx.BiFunction
import rx.Function
import rx.MarkerClickAdapter

import settings.DefaultSettingsJsonTransform
import settings.Settings
import settings.SettingsJsonTransform
import settings.SettingsV3JsonTransform

import views.ProgressCallback

import yuv.ConversionException

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher

import org.json.JSONException
import org.json.JSONObject

class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) : ApiResponseListener, FutureCallback<Any?>, KeyMapping, InsetsListener, PreviewSurfaceProvider, Continuation<Any?, Any?>, Resolver<Any?>, org.chromium.net.c_2, FloatAnimations, Function<Any?, Any?>, MarkerClickAdapter<Any?>, CompletableObserver, FabSize {
    constructor(descriptor: BitmapDescriptorDelegate) : this(descriptor.also { p0_2.i(it) }, 28)
    constructor() : this(RegexCache(100), 16)
    constructor(attributes: ZoomLevel) : this(AudioAttributes.Builder().setContentType(attributes.contentType).setFlags(attributes.flags).setUsage(attributes.usage).also { val sdkInt = Platform.sdkInt
        // The capture policy is applied only from API 29 and spatialization only from API 32.
        // Older versions build without them.
        if (sdkInt >= 29) AudioAttributesApi29.apply(it, attributes.capturePolicy)
        if (sdkInt >= 32) AudioAttributesApi32.apply(it, attributes.spatializationBehavior) }.build(), 17)
    constructor(quirks: ContactKey) : this(JpegQuirks(quirks), 4)
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(InputContentInfo(uri, description, linkUri), 14)
    constructor(dampingRatio: Float, stiffness: Float) : this(FloatSpring(dampingRatio, stiffness), 19)

    private fun onCleanup() {}
    private fun onReset() {}

    companion object {
        // Encodes the YUV image of the packet to JPEG and extracts its Exif data.
        @JvmStatic
        @Throws(CaptureException::class)
        fun createJpegImageProxy(input: FrameInput): BytesPacket {
            val packet = input.packet
            val image = packet.getData() as CameraImage
            val cropRect = packet.getCropRect()
            val bytes: ByteArray
            try {
                bytes = f_2.g0(image, cropRect, input.quality, packet.getRotationDegrees())
            } catch (e: ConversionException) {
                throw CaptureException(1, "Failed to encode the image to JPEG.", e)
            }
            val exif: Exif
            try {
                val stream = ByteArrayInputStream(bytes)
                exif = Exif(ExifReader(stream))
            } catch (e: IOException) {
                throw CaptureException(0, "Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The output is sized to the crop; for example, a 640 x 480 crop gives a 640 x 480
            // image with its rect at the origin.
            val size = Size(cropRect.width(), cropRect.height())
            val outputRect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = packet.getRotationDegrees()
            val transform = packet.getTransform()
            val normalizedRect: RectF = Transforms.NORMALIZED_RECT
            val outputTransform = Matrix(transform)
            // Shifting by the negated crop origin makes the transform map into crop-relative
            // coordinates. For example, a crop at left 100, top 50 moves every point by (-100,
            // -50).
            outputTransform.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            val captureResult = packet.getCaptureResult()
            return BytesPacket(bytes, exif, 256, size, outputRect, rotationDegrees, outputTransform, captureResult)
        }
    }

    override fun onSurfaceRequested(request: CameraSurface) {
        // Everything below touches views, so calls from other threads are reposted to the main
        // executor with the same request.
        if (!isOnMainThread()) {
            ContextCompat.getMainExecutor((delegate as PreviewView).context).execute(IndexedRunnable(8, this, request))
            return
        }
        CameraLog.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (delegate as PreviewView).k = camera.cameraInfo()
        val meteringFactory = (delegate as PreviewView).i
        val sensorRect = camera.cameraInfo().sensorRect()
        // The ratio comes straight from the sensor rect; for example, a 4000 x 3000 sensor gives
        // 4000/3000.
        meteringFactory.aspectRatio = Rational(sensorRect.width(), sensorRect.height())
        synchronized(meteringFactory) {
            meteringFactory.sensorRect = sensorRect
        }
        request.setTransformationInfoListener(ContextCompat.getMainExecutor((delegate as PreviewView).context), TypedRunnable(this, camera, request, 10))
        val previewView = delegate as PreviewView
        val implementation = previewView.b
        val mode = previewView.a
        // A surface view implementation is reused unless the request needs a texture view.
        if (implementation !is SurfaceViewImplementation || PreviewView.c(request, mode)) {
            val view = delegate as PreviewView
            val newImplementation: PreviewImplementation
            if (PreviewView.c(request, view.a)) {
                val target = delegate as PreviewView
                val textureImplementation = TextureViewImplementation(target, target.d)
                newImplementation = textureImplementation
                // A new texture implementation starts with its surface not released and an empty
                // next-frame reference.
                textureImplementation.surfaceReleased = false
                textureImplementation.nextFrameCompleter = AtomicReference()
            } else {
                val target = delegate as PreviewView
                newImplementation = SurfaceViewImplementation(target, target.d)
            }
            view.b = newImplementation
        }
        val observed = delegate as PreviewView
        val observer = StreamStateObserver(camera.cameraInfo(), observed.f, observed.b)
        (delegate as PreviewView).g.set(observer)
        camera.cameraState().addObserver(ContextCompat.getMainExecutor((delegate as PreviewView).context), observer)
        (delegate as PreviewView).b.onSurfaceRequested(request, TypedRunnable(this, observer, camera, 11))
        val container = delegate as PreviewView
        // The child view is added only when it is not already attached, so repeated requests reuse
        // it.
        if (container.indexOfChild(container.c) == -1) {
            val parent = delegate as PreviewView
            parent.addView(parent.c)
        }
    }

    override fun attachCompleter(completer: CompletionCallback<Any?>): Any {
        val chain = delegate as FutureChain
        // The condition requires that no completer has been attached yet. The returned string
        // serves only as a label.
        r0_2.o("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[" + chain + "]"
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        when (kind) {
            // For kind 0 only a UserLoginResponse is handled; any other response is ignored.
            0 -> { if (response is UserLoginResponse) {
                    val viewModel = delegate as PhoneViewModel
                    viewModel.progress.onNext(false)
                    val context = viewModel.context
                    val activity = context as BaseActivity
                    activity.storage().updateFromLogin(response)
                    // Null invites count as empty, so the activity finishes when there are none.
                    if (!response.Invites.orEmpty().isEmpty()) {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        val fragment: Fragment = PseudoInvitationsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("FROM_SETTINGS", false)
                        fragment.arguments = bundle
                        transaction.l(R.id.container, fragment, "PSEUDO_LOGIN_TAG")
                        transaction.d()
                    } else {
                        activity.finish()
                    }
                }
                return }
            else -> { val holder = this.delegate as ResourceHolder; holder.completed.onNext(true)
                return }
        }
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = this.delegate as ExtendedFloatingActionButton
        // The collapsed size is used for both dimensions, so the params are square.
        val params = ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
        return params
    }

    override fun getPaddingEnd(): Int {
        return (delegate as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (delegate as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getHeight(): Int {
        return(delegate as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getWidth(): Int {
        return(delegate as ExtendedFloatingActionButton).collapsedSize
    }

    // Shrinks the draw size by the given insets and moves the origin to the top left inset.
    fun adjustSize(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = delegate as DrawContext
        val transform = drawContext.transform()
        // The size is packed into a Long, with the width's float bits in the upper 32 bits and the
        // height's in the lower 32.
        val width = Float.fromBits((drawContext.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.size() and 0xffffffffL).toInt()) - (bottom + top)
        // For example, a 100 x 50 area with left 10, right 10, top 5 and bottom 5 becomes 80 x 40.
        val widthBits = width.toRawBits().toLong()
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // Written as !(x >= 0) so that NaN is rejected before resizing, as well as negative
        // results.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f) || !(Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            InlineChecks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        drawContext.resize(size)
        // The translate comes after the resize, so (0, 0) lands on the top left inset.
        transform.translate(left, top)
    }

    override fun onRequestFinished() { val currentKind = kind }

    override fun apply(input: Any?): Any? {
        when (kind)
        { 22 -> { val values = input as Array<*>
                // Kind 22 accepts exactly two values and passes them in order to the bi-function.
                if (values.size != 2) { throw IllegalArgumentException("Array of size 2 expected but got " + values.size) }
                return (delegate as BiFunction<Any?, Any?, Any?>).apply(values[0], values[1]) }
            else -> { val list = input as MutableList<Any?>; val comparator = delegate as Comparator<Any?>; Collections.sort(list, comparator); return list } }
    }

    override fun test(value: Any?): Boolean {
        val type = delegate as Class<*>
        return type.isInstance(value)
    }

    @Throws(IOException::class)
    override fun c(): FileChannel {
        val descriptor = delegate as ParcelFileDescriptor
        // statSize is -1 when the descriptor is not a file. The descriptor is closed before
        // throwing so that it is not left open.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor") }
        // The stream behind the returned channel owns the descriptor and closes it when the stream
        // closes.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    fun serialize(value: Any?): String {
        val writer = StringWriter()
        val config = delegate as JsonEncoderConfig
        try {
            val jsonWriter = JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            jsonWriter.add(value)
            jsonWriter.close()
            jsonWriter.output.flush()
        } catch (e: IOException) { }
        return writer.toString()
    }

    fun hideSoftInput() {
        val view = delegate as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The index is ignored; every index returns the same spring.
     */
    override fun get(index: Int): FloatAnimation {
        return this.delegate as FloatSpring
    }

    override fun onSuccess(result: Any?) {
        val inputBuffer = result as InputBuffer
        val encoder = delegate as VideoEncoder
        var presentationTimeUs = encoder.timeProvider.uptimeUs()
        val owner = inputBuffer.encoder
        // The timestamp is moved into the owner's time base until the owner reports timestamps
        // aligned. The result must not be negative.
        if (!owner.timestampsAligned) {
            presentationTimeUs = owner.adjustTimestamp(presentationTimeUs) }
        // Checked before each field write so that a buffer already submitted or canceled is left
        // unchanged.
        if (inputBuffer.terminated.get()) { throw IllegalStateException("The buffer is submitted or canceled.") }
        r0_2.k(presentationTimeUs >= 0L)
        inputBuffer.presentationTimeUs = presentationTimeUs
        if (inputBuffer.terminated.get()) { throw IllegalStateException("The buffer is submitted or canceled.") }
        inputBuffer.endOfStream = true
        val completer = inputBuffer.terminationCompleter
        val buffer: Buffer = inputBuffer.byteBuffer
        // getAndSet lets only the first caller queue the buffer. Later calls skip straight to
        // registering the callback.
        if (!inputBuffer.terminated.getAndSet(true)) {
            try {
                // endOfStream was set just above, so the flag is always 4, which is MediaCodec's
                // end-of-stream flag.
                inputBuffer.mediaCodec.queueInputBuffer(inputBuffer.bufferIndex, buffer.position(), buffer.limit(), inputBuffer.presentationTimeUs, if (inputBuffer.endOfStream) 4 else 0)
                completer.set(null)
            } catch (e: IllegalStateException) {
                // A codec in the wrong state fails the termination future instead of throwing out
                // of this callback.
                completer.setException(e) }
        }
        // The callback runs on the encoder's executor once termination has settled.
        Futures.addCallback(Futures.withoutCancellation(inputBuffer.terminationFuture), ListenerAdapter(this, 6), encoder.executor)
    }

    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler: Handler? = dispatcher.handler
        // Without a handler the error is only logged.
        if (handler != null) {
            handler.post(RecordingSession(dispatcher, e, 7)) }
    }

    override fun onFailure(e: Throwable) {
        val encoder = delegate as VideoEncoder
        encoder.handleEncodeError(0, "Unable to acquire InputBuffer.", e)
    }

    fun requestInputFocus() {
        val target = delegate as View?
        if (target != null) {
            var view: View?
            if (!target.isInEditMode && !target.onCheckIsTextEditor()) view = target.rootView.findFocus() else { target.requestFocus(); view = target }
            // Falls back to the content root when nothing in the hierarchy has focus.
            if (view == null) { view = target.rootView.findViewById(android.R.id.content) }
            // The action is posted only while the window has focus.
            if (view != null && view.hasWindowFocus()) view.post(com.google.android.material.bottomappbar.a_2(view, 3)) }
    }

    override fun onComplete() {
        // Completion resumes the continuation with Unit, and an error resumes it with the failure.
        val continuation = delegate as CancellableCall<Unit>; continuation.resumeWith(Result.success(Unit))
    }

    override fun onSubscribe(disposable: Disposable) {
        // Registers a cancellation handler built from the disposable on the continuation.
        val continuation = delegate as CancellableCall<*>; continuation.invokeOnCancellation(TaggedHandler(disposable, 5))
    }

    override fun onError(e: Throwable) {
        val continuation = delegate as CancellableCall<Unit>; continuation.resumeWith(Result.failure(e))
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val callback = delegate as ProgressCallback
        // Only the left, top and right insets are recorded. The insets are returned unconsumed.
        callback.insetLeft = insets.leftInset()
        callback.insetTop = insets.topInset()
        callback.insetRight = insets.rightInset()
        callback.applyInsets()
        return insets
    }

    fun translateBy(x: Float, y: Float) {
        val drawContext = delegate as DrawContext
        drawContext.transform().translate(x, y)
    }

    override fun map(event: KeyEvent): KeyBinding? {
        val shiftPressed = event.isShiftPressed
        var binding: KeyBinding? = null
        // Shift+Ctrl is checked before Ctrl alone, so Ctrl-only bindings never apply while Shift
        // is held. Unmatched keys in any branch go to the fallback.
        if (shiftPressed && event.isCtrlPressed) { val key = AppUtils.packIntPair(event.keyCode)
            if (KeyMatcher.matches(key, KeyCodes.directionLeft)) binding = KeyBinding.SELECT_LEFT_WORD
            else if (KeyMatcher.matches(key, KeyCodes.directionRight)) binding = KeyBinding.SELECT_RIGHT_WORD
            else if (KeyMatcher.matches(key, KeyCodes.directionUp)) binding = KeyBinding.SELECT_PREV_PARAGRAPH
            else if (KeyMatcher.matches(key, KeyCodes.directionDown)) binding = KeyBinding.SELECT_NEXT_PARAGRAPH } else if (event.isCtrlPressed) { val key = AppUtils.packIntPair(event.keyCode)
            if (KeyMatcher.matches(key, KeyCodes.directionLeft)) binding = KeyBinding.LEFT_WORD
            else if (KeyMatcher.matches(key, KeyCodes.directionRight)) binding = KeyBinding.RIGHT_WORD
            else if (KeyMatcher.matches(key, KeyCodes.directionUp)) binding = KeyBinding.PREV_PARAGRAPH
            else if (KeyMatcher.matches(key, KeyCodes.directionDown)) binding = KeyBinding.NEXT_PARAGRAPH
            else if (KeyMatcher.matches(key, KeyCodes.deleteCharKey)) binding = KeyBinding.DELETE_PREV_CHAR
            else if (KeyMatcher.matches(key, KeyCodes.delete)) binding = KeyBinding.DELETE_NEXT_WORD
            else if (KeyMatcher.matches(key, KeyCodes.backspace)) binding = KeyBinding.DELETE_PREV_WORD
            else if (KeyMatcher.matches(key, KeyCodes.deselectKey)) binding = KeyBinding.DESELECT } else if (event.isShiftPressed) { val key = AppUtils.packIntPair(event.keyCode)
            if (KeyMatcher.matches(key, KeyCodes.moveHome)) binding = KeyBinding.SELECT_LINE_START
            else if (KeyMatcher.matches(key, KeyCodes.moveEnd)) binding = KeyBinding.SELECT_LINE_END } else if (event.isAltPressed) { val key = AppUtils.packIntPair(event.keyCode)
            if (KeyMatcher.matches(key, KeyCodes.backspace)) binding = KeyBinding.DELETE_FROM_LINE_START
            else if (KeyMatcher.matches(key, KeyCodes.delete)) binding = KeyBinding.DELETE_TO_LINE_END }

        // When no binding matched, the delegate's own mapping decides.
        return if (binding == null) { val fallback = this.delegate as ListenerAdapter; fallback.map(event) } else { binding }
    }

    fun matchesInputFilter(sequence: CharSequence, description: NumberDescription): Boolean {
        val pattern = description.nationalNumberPattern
        // An empty pattern never matches.
        if (pattern.length != 0) {
            val matcher: Matcher = (delegate as RegexCache).getPattern(pattern).matcher(sequence)
            // Because lookingAt is followed by matches, the whole sequence must fit the pattern. A
            // prefix match alone returns false.
            if (matcher.lookingAt()) {
                if (matcher.matches()) { return true }; return false }
            }
        return false
    }

    fun scaleAroundPoint(scaleX: Float, scaleY: Float, pivot: Long) {
        val drawContext = delegate as DrawContext
        val transform = drawContext.transform()
        // The pivot packs x in the upper 32 bits and y in the lower. Translating to it, scaling
        // and translating back keeps the pivot point in place.
        val xBits = (pivot shr 32).toInt()
        val x = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        transform.translate(x, Float.fromBits(yBits))
        transform.scale(scaleX, scaleY)
        transform.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun createJpegProxyWithQuirk(input: FrameInput, quality: Int): BytesPacket {
        val packet = input.packet
        val quirks = delegate as JpegQuirks
        val image = (packet.getData() as CameraImage)
        val metadataQuirk: IncorrectJpegMetadataQuirk? = quirks.metadataQuirk
        var imageStart = 0
        var bytes: ByteArray
        // Only the quirk path inspects the bytes; otherwise the whole plane buffer is copied
        // unchanged.
        if (metadataQuirk != null) { val buffer: ByteBuffer = image.getPlanes()[0].buffer
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            buffer.rewind()
            buffer.get(bytes)
            // Both scans begin after the leading 2-byte SOI, so the SOI at index 0 is never the
            // one the search finds.
            var searchIndex = 2
            var markerIndex = 2
            // Walks the JPEG markers; without a valid marker chain the data is cut to start at the first SOI marker.
            while (true) {
                // Each JPEG segment starts with 0xFF (-1 as a signed byte), and a 2-byte
                // big-endian length follows the marker, so 4 bytes must remain before a segment
                // can be read.
                if (markerIndex + 4 <= capacity && bytes[markerIndex].toInt() == -1) {
                    // Reaching 0xDA (start of scan) through an unbroken chain leaves imageStart at
                    // 0, so the data is kept from its first byte.
                    if (bytes[markerIndex + 1].toInt() != -38) {
                        // The length counts its own 2 bytes but not the 2 marker bytes, hence the
                        // + 2. For example, length bytes 0x00 0x10 at index 2 move markerIndex to
                        // 20.
                        markerIndex += ((bytes[markerIndex + 2].toInt() and 0xff) shl 8 or (bytes[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // Looks for the byte pair 0xFF 0xD8 (SOI). When none exists, imageStart
                    // becomes -1 and the bytes are kept whole.
                    while (true) {
                        val next = searchIndex + 1
                        if (next > capacity) {
                            imageStart = -1
                            break
                        }
                        if (bytes[searchIndex].toInt() == -1 && bytes[next].toInt() == -40) {
                            imageStart = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    if (imageStart == -1) {
                        break
                    }
                }
                // Keeps the bytes from the found start up to the buffer limit and drops anything
                // before it.
                bytes = Arrays.copyOfRange(bytes, imageStart, buffer.limit())
                break
            }
        } else { val buffer: ByteBuffer = image.getPlanes()[0].buffer
            bytes = ByteArray(buffer.capacity())
            buffer.rewind()
            buffer.get(bytes)
        }
        val exif = packet.getExif()
        // Exif comes from the packet here rather than from the bytes, and it must be present.
        Objects.requireNonNull(exif)
        val size = packet.getSize()
        val rect = packet.getCropRect()
        val rotationDegrees = packet.getRotationDegrees()
        val matrix = packet.getTransform()
        val captureResult = packet.getCaptureResult()
        val result = BytesPacket(bytes, exif, quality, size, rect, rotationDegrees, matrix, captureResult)

        return result
    }

    fun rotateAroundPoint(pivot: Long, degrees: Float) {
        val drawContext = delegate as DrawContext
        val transform = drawContext.transform()
        val xBits = (pivot shr 32).toInt()
        val x = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        // Translating to the pivot, rotating and translating back turns the drawing about the
        // pivot instead of the origin.
        transform.translate(x, Float.fromBits(yBits))
        transform.rotate(degrees)
        transform.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when the key is missing.
        val version = json.getInt("settings_version")
        val transform: SettingsJsonTransform
        // Only version 3 has a matching transform. Any other version is logged and read with
        // default values.
        if (version != 3) {
            Logger.DEFAULT.error("Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null)
            transform = DefaultSettingsJsonTransform()
        } else {
            transform = SettingsV3JsonTransform()
        }
        return transform.buildFromJson(delegate as Clock, json)
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // The task is not read; the continuation's result is whatever the callable returns.
        return (delegate as Callable<*>).call()
    }
}
