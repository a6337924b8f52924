package app.callbacks3

import analytics.AnalyticsBridge
import analytics.AnalyticsCore
import analytics.AnalyticsParam
import analytics.LoggerHost
import analytics.ParamFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.n2_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import camera.CaptureSessionHolder
import camera.SessionImpl
import camera.SessionNode
import camera.SessionStates
import cameralog.CameraLog
import colors.ColorMapping
import com.appsflyer.R
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.TaskCompletionSource
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.ContactsPickerActivity
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.invites.invitations.PseudoInvitationsFragment
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import app.livelocation.ElementHolder
import app.livelocation.Transformer
import extractor.EncryptionInit
import extractor.ExtractorInput
import functions.Consumer2
import futures.FutureListener
import java.util.Arrays
import java.util.concurrent.CancellationException
import media.MediaParseException
import mkv.MkvParser
import mkv.TrackInfo
import payloads.Payload
import progress.ProgressListener
import app.dralarel.DralaRelViewModel
import requests.ResponseListener
import util.AppUtils
import viewcompat.InsetsListener
import viewcompat.InsetsWrapper

/**
 * Implements several listener interfaces at once. [target] is the object the
 * callbacks act on, and [kind] selects the behaviour where one callback is
 * shared by more than one use.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ResultCallback, ResponseListener, FutureListener<Void?>, Consumer2, n2_2,
    ProgressListener, InsetsListener, zzv, AnalyticsBridge {

    override fun onSuccess(result: Void?) {
        // Nothing to do once the future succeeds
    }

    override fun onSuccess(string: String?) {
        (target as TaskCompletionSource<String>).setResult(string)
    }

    /** Rejects events with an origin and logs the rest as "auto" error events. */
    override fun logEvent(origin: String?, name: String?, params: Bundle?) {
        val core = target as AnalyticsCore
        // A null or empty origin passes. Any other origin throws.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // The name argument is ignored: every accepted event is logged as "_err" under origin
        // "auto", stamped with the current time.
        core.logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun combine(holder: ElementHolder, value: Any?, next: Any?): Any? {
        val payload = value as Payload
        // The target holder is merged with the given one before the transform sees it.
        return (next as Transformer).transform((target as ElementHolder).merge(holder), payload)
    }

    override fun onQueryChanged(string: String?) {
        with((target as ContactsPickerActivity)) {
            // An empty query is treated as null, so clearing the field and a null query count as
            // the same filter.
            val query = if (TextUtils.isEmpty(string)) null else string
            val current = filter

            // An unchanged filter returns early so the contacts are not reloaded.
            if (current == null && query == null || current != null && current == query) {
                return
            }

            filter = query
            refreshContacts()
        }
    }

    /** Handles a binary element of the EBML stream read by the target parser. */
    @Throws(MediaParseException::class)
    fun readBinaryElement(id: Int, size: Int, input: ExtractorInput) {
        val parser = target as MkvParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        if (id == 161 || id == 163) {
            // blockState records progress through one block: 0 before the track number is read, 1
            // once it is read, 2 once the header and sample sizes are known. A repeat call for the
            // same block skips the steps already done.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                // Cleared for every new block so a duration from an earlier block never carries
                // over. Id 155 sets it. The value is Long.MIN_VALUE + 1.
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                // Later header reads fill scratch from its start.
                scratch.reset(0)
            }
            val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
            if (track == null) {
                input.skipFully(size - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            track.output!!
            if (parser.blockState == 1) {
                parser.readScratch(input, 3)
                // Bits 1 and 2 of the flags byte hold the lacing type
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // For example, a flags byte of 0x06 gives lacing 3, 0x02 gives 1 and 0x04 gives 2.
                // Lacing 0 means one sample fills the block.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    val current = parser.blockSampleSizes
                    // The sizes array is reused across blocks and only grows, to the larger of
                    // double its size or the needed count.
                    val sizes = when {
                        current == null -> IntArray(1)
                        current.size < 1 -> IntArray(Math.max(current.size * 2, 1))
                        else -> current
                    }
                    parser.blockSampleSizes = sizes
                    // The payload is what remains after the track number and the three header
                    // bytes.
                    sizes[0] = size - parser.blockTrackNumberLength - 3
                } else {
                    parser.readScratch(input, 4)
                    // The fourth byte holds the sample count minus one, so 0 means one sample and
                    // 0xff means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    val current = parser.blockSampleSizes
                    val sizes = when {
                        current == null -> IntArray(sampleCount)
                        current.size < sampleCount -> IntArray(Math.max(current.size * 2, sampleCount))
                        else -> current
                    }
                    parser.blockSampleSizes = sizes
                    when (lacing) {
                        1 -> {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var totalSize = 0
                            var headerSize = 4
                            // Only the first sampleCount - 1 sizes are in the header, and the last
                            // is whatever payload remains. Bytes 255, 255, 10 give a size of 520.
                            for (sampleIndex in 0 until sampleCount - 1) {
                                sizes[sampleIndex] = 0
                                var byteValue: Int
                                do {
                                    headerSize++
                                    parser.readScratch(input, headerSize)
                                    byteValue = scratch.data[headerSize - 1].toInt() and 0xff
                                    sizes[sampleIndex] += byteValue
                                } while (byteValue == 255)
                                totalSize += sizes[sampleIndex]
                            }
                            // headerSize counts the four fixed bytes plus every lacing byte read.
                            sizes[sampleCount - 1] = size - parser.blockTrackNumberLength - headerSize - totalSize
                        }
                        2 -> {
                            // Fixed-size lacing
                            val sampleSize = size - parser.blockTrackNumberLength - 4
                            val count = parser.blockSampleCount
                            // Integer division drops any remainder: 996 payload bytes in 4 samples
                            // give 249 each, and 997 would too.
                            Arrays.fill(sizes, 0, count, sampleSize / count)
                        }
                        3 -> {
                            // EBML lacing: the first size is a varint, later ones signed differences
                            var totalSize = 0
                            var headerSize = 4
                            for (sampleIndex in 0 until sampleCount - 1) {
                                sizes[sampleIndex] = 0
                                val valueStart = headerSize + 1
                                parser.readScratch(input, valueStart)
                                // A zero lead byte has no length marker bit.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw MediaParseException.create("No valid varint length mask found", null)
                                }
                                var readValue = 0L
                                var valueEnd = valueStart
                                for (bit in 0 until 8) {
                                    // The position of the first set bit gives the varint length:
                                    // bit 0 means one byte, bit 1 two bytes, and so on.
                                    val lengthMask = 1 shl (7 - bit)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) != 0) {
                                        valueEnd = valueStart + bit
                                        parser.readScratch(input, valueEnd)
                                        // The marker bit is cleared and the remaining bytes are
                                        // appended big-endian.
                                        readValue = (scratch.data[headerSize].toInt() and 0xff and lengthMask.inv()).toLong()
                                        for (index in valueStart until valueEnd) {
                                            readValue = (readValue shl 8) or (scratch.data[index].toInt() and 0xff).toLong()
                                        }
                                        if (sampleIndex > 0) {
                                            // Sizes after the first carry a bias so they can be
                                            // negative. For one byte the bias is 63, so 0xBF reads
                                            // as 0 and 0x80 as -63. For two bytes it is 8191.
                                            readValue -= (1L shl (bit * 7 + 6)) - 1L
                                        }
                                        break
                                    }
                                }
                                // Checked before toInt so a value wider than 32 bits cannot wrap.
                                if (readValue < Int.MIN_VALUE || readValue > Int.MAX_VALUE) {
                                    throw MediaParseException.create("EBML lacing sample size out of range.", null)
                                }
                                var sampleSize = readValue.toInt()
                                if (sampleIndex != 0) {
                                    // Each later value is a difference from the previous size: 100
                                    // followed by +5 gives 105.
                                    sampleSize += sizes[sampleIndex - 1]
                                }
                                sizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                // The next varint starts right after this one.
                                headerSize = valueEnd
                            }
                            sizes[sampleCount - 1] = size - parser.blockTrackNumberLength - headerSize - totalSize
                        }
                        else -> throw MediaParseException.create("Unexpected lacing value: $lacing", null)
                    }
                }
                val header = scratch.data
                // The first two bytes are a signed 16-bit timecode relative to the cluster, so
                // 0xFF 0xFE gives -2 before scaling.
                val timecode = (header[0].toInt() shl 8) or (header[1].toInt() and 0xff)
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + parser.clusterTimecodeUs
                parser.blockFlags =
                    if (track.type == 2 || id == 163 && (scratch.data[2].toInt() and 0x80) == 128) 1 else 0
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            if (id == 163) {
                // Each sample is written and committed in turn. Its time is offset from the block
                // time by its index times the track's default duration, divided by 1000 to go from
                // nanoseconds to microseconds. Sample 2 with 20,000,000 ns lands 40,000 us after
                // the block time.
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    val written = parser.writeSampleData(
                        input, track, parser.blockSampleSizes!![parser.blockSampleIndex], false
                    )
                    parser.commitSample(
                        track,
                        parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + parser.blockTimeUs,
                        parser.blockFlags,
                        written,
                        0
                    )
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For id 161 the samples are written but not committed. Each stored size is replaced
            // by what writeSampleData returns, and blockState stays at 2.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val index = parser.blockSampleIndex
                val sizes = parser.blockSampleSizes!!
                sizes[index] = parser.writeSampleData(input, track, sizes[index], true)
                parser.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
                    val additionalData = parser.blockAdditionalData
                    // Additional data is kept only for id 4 on a V_VP9 track. Anything else is
                    // skipped.
                    if (parser.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size)
                        return
                    }
                    input.skipFully(size)
                }
            }
            16877 -> {
                parser.assertInTrackEntry(id)
                val currentTrack = parser.currentTrack
                val addIdType = currentTrack.blockAddIdType
                // Other block-addition types leave the config unset and skip the payload.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val config = ByteArray(size)
                currentTrack.dolbyVisionConfigBytes = config
                input.readFully(config, 0, size)
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                val strippedBytes = ByteArray(size)
                parser.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, size)
            }
            18402 -> {
                val keyId = ByteArray(size)
                input.readFully(keyId, 0, size)
                parser.assertInTrackEntry(id)
                parser.currentTrack.cryptoData = EncryptionInit(1, keyId, 0, 0)
            }
            21419 -> {
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                // The id is right-aligned in four zeroed bytes and read as unsigned. A 2-byte id
                // lands at offsets 2 and 3.
                input.readFully(seekEntryIdBytes.data, 4 - size, size)
                seekEntryIdBytes.setPosition(0)
                parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                val codecPrivate = ByteArray(size)
                parser.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, size)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                val projectionData = ByteArray(size)
                parser.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, size)
            }
            else -> throw MediaParseException.create("Unexpected id: $id", null)
        }
    }

    /** Handles an unsigned integer element of the EBML stream read by the target parser. */
    @Throws(MediaParseException::class)
    fun readIntegerElement(id: Int, value: Long) {
        val parser = target as MkvParser
        // Ids not listed here are ignored.
        when (id) {
            // Only the listed values of the encoding and version elements are accepted. Any other
            // value stops parsing with an exception.
            20529 -> if (value != 0L) {
                throw MediaParseException.create("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw MediaParseException.create("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.type = value.toInt()
            }
            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagDefault = value == 1L
            }
            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.width = value.toInt()
            }
            179 -> {
                parser.assertInCues(id)
                parser.cueTimesUs.add(parser.scaleTimecodeToUs(value))
            }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.number = value.toInt()
            }
            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            238 -> parser.blockAdditionalId = value.toInt()
            // Only the first cluster position of each cue point is recorded. Later ones are
            // dropped until the flag is reset.
            241 -> if (!parser.seenClusterPositionForCurrentCuePoint) {
                parser.assertInCues(id)
                parser.cueClusterPositions.add(value)
                parser.seenClusterPositionForCurrentCuePoint = true
            }
            251 -> parser.blockHasReferenceBlock = true
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw MediaParseException.create("ContentCompAlgo $value not supported", null)
            }
            17029 -> if (value < 1L || value > 2L) {
                throw MediaParseException.create("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw MediaParseException.create("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw MediaParseException.create("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw MediaParseException.create("AESSettingsCipherMode $value not supported", null)
            }
            // Stored as an absolute position by adding the segment content start.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            21432 -> {
                val stereoMode = value.toInt()
                parser.assertInTrackEntry(id)
                // Values are remapped: 1 to 2, 3 to 1 and 15 to 3. Unlisted values leave the
                // previous stereo mode in place.
                when (stereoMode) {
                    0 -> parser.currentTrack.stereoMode = 0
                    1 -> parser.currentTrack.stereoMode = 2
                    3 -> parser.currentTrack.stereoMode = 1
                    15 -> parser.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagForced = value == 1L
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> parser.discardPaddingNs = value
            30321 -> {
                parser.assertInTrackEntry(id)
                // Only values 0 to 3 are copied. Others leave the projection type unchanged.
                when (value.toInt()) {
                    0 -> parser.currentTrack.projectionType = 0
                    1 -> parser.currentTrack.projectionType = 1
                    2 -> parser.currentTrack.projectionType = 2
                    3 -> parser.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> parser.timecodeScale = value
            21945 -> {
                parser.assertInTrackEntry(id)
                when (value.toInt()) {
                    // Values 1 and 2 are swapped. Any other value leaves the range unchanged.
                    1 -> parser.currentTrack.colorRange = 2
                    2 -> parser.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                parser.assertInTrackEntry(id)
                val colorTransfer = when (value.toInt()) {
                    1, 6, 7 -> 3
                    16 -> 6
                    18 -> 7
                    else -> -1
                }
                // Unmapped transfer values keep any earlier setting.
                if (colorTransfer != -1) {
                    parser.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                parser.assertInTrackEntry(id)
                // Set even when the color space value is not mapped.
                parser.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.colorSpaceOf(value.toInt())
                if (colorSpace != -1) {
                    parser.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        // Responses of any other type are ignored.
        if (response is UserLoginResponse) {
            val viewModel = target as DralaRelViewModel
            viewModel.isLoading.onNext(false)
            val activity = viewModel.context as BaseActivity
            activity.loginEventManager.setUserInfo(response)
            // A null invite list counts as empty. With invites, the invitations screen replaces
            // the container instead of the activity finishing.
            if ((AppUtils.emptyIfNull(response.Invites) as Collection<*>).isNotEmpty()) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                val invitationsFragment = PseudoInvitationsFragment()

                val args = Bundle()
                args.putBoolean("FROM_SETTINGS", false)
                invitationsFragment.arguments = args

                transaction.l(R.id.container, invitationsFragment, "PSEUDO_LOGIN_TAG")
                transaction.d()
                return
            }
            activity.finish()
        }
    }

    override fun onRequestStarted() {
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val impl = insets.impl
        with((target as CoordinatorLayout)) {
            // Work is done only when the insets differ from the last ones stored.
            if (n != insets) {
                n = insets
                o = insets.getSystemWindowInsetTop() > 0
                // Drawing is skipped only when there is no top inset and no background.
                setWillNotDraw(!o && background == null)

                if (!impl.isConsumed()) {
                    for (childIndex in 0 until childCount) {
                        val child: View = getChildAt(childIndex)
                        if (child.fitsSystemWindows
                            && (child.layoutParams as CoordinatorLayout.LayoutParams).a != null
                            && impl.isConsumed()
                        ) {
                            break
                        }
                    }
                }

                requestLayout()
            }
        }
        return insets
    }

    override fun onError(string: String?) {
        (target as TaskCompletionSource<String>).setException(java.lang.Exception(string))
    }

    override fun onFailure(t: Throwable) {
        when (kind) {
            3 -> {
                val holder = target as CaptureSessionHolder
                synchronized(holder.lock) {
                    holder.opener.stop()
                    val state = SessionStates.ordinalOf(holder.state)
                    // Only states with ordinals 4 to 6 are logged and closed, and a cancellation
                    // never is. The opener is stopped in every state.
                    if ((state == 4 || state == 5 || state == 6) && t !is CancellationException) {
                        CameraLog.warn(
                            "CaptureSession",
                            "Opening session with fail " + SessionStates.nameOf(holder.state),
                            t
                        )
                        holder.finishClose()
                    }
                }
            }
            else -> {
                val node = target as SessionNode
                val session = node as SessionImpl
                synchronized(session.lock) {
                    // Surfaces are released and the field cleared under the session lock, so a
                    // later call finds null and releases nothing twice.
                    val surfaces = session.heldSurfaces
                    if (surfaces != null) {
                        for (surface in surfaces) {
                            surface.release()
                        }
                        session.heldSurfaces = null
                    }
                }
                session.closer.finish()
                val group = node.group
                // Also release every session registered before this one
                for (entry in group.getSessions()) {
                    // Sessions after this one in the group's list are left alone.
                    if (entry === session) {
                        break
                    }
                    val other = entry as SessionImpl
                    synchronized(other.lock) {
                        val surfaces = other.heldSurfaces
                        if (surfaces != null) {
                            for (surface in surfaces) {
                                surface.release()
                            }
                            other.heldSurfaces = null
                        }
                    }
                    other.closer.finish()
                }
                synchronized(group.lock) {
                    // Removed under the group's lock only after the sessions are finished.
                    group.closingSessions.remove(node)
                }
            }
        }
    }

    override fun onProgressUpdate(progress: Int) {
        // Any progress below 100 does nothing.
        if (progress == 100) {
            with((target as InviteByPhoneFragment)) {
                completeGroup.visibility = View.VISIBLE
                horizontalProgressGroup.visibility = View.GONE
                progressLocateView.invalidate()
                viewModel.progressFinished.onNext(true)
                viewModel.onCompleted()
            }
        }
    }

    override fun zza(
        zzsVar: zzs,
        message: String,
        objects: List<Any?>,
        isMonitoring: Boolean,
        isExternal: Boolean
    ) {
        val host = target as LoggerHost
        val sink = when (zzsVar) {
            zzs.DEBUG -> host.zzj().debug
            // For errors and warnings the monitoring flag wins over the external flag.
            zzs.ERROR -> if (isMonitoring) {
                host.zzj().monitoringError
            } else if (!isExternal) {
                host.zzj().internalError
            } else {
                host.zzj().error
            }
            zzs.WARN -> if (isMonitoring) {
                host.zzj().monitoringWarning
            } else if (!isExternal) {
                host.zzj().internalWarning
            } else {
                host.zzj().warning
            }
            zzs.VERBOSE -> host.zzj().verbose
            else -> host.zzj().info
        }
        // One to three arguments are passed on. With none or more than three, only the message is
        // logged.
        when (objects.size) {
            1 -> sink.log(message, objects[0])
            2 -> sink.log(message, objects[0], objects[1])
            3 -> sink.log(message, objects[0], objects[1], objects[2])
            else -> sink.log(message)
        }
    }

    companion object {
        @JvmStatic
        fun forSingleChar(value: String?): CallbackDispatcher {
            // A null, empty or multi-character string maps to UNINITIALIZED instead of throwing.
            val atom = if (value.isNullOrEmpty() || value.length > 1) {
                AnalyticsParam.UNINITIALIZED
            } else {
                ParamFactory.forChar(value[0])
            }
            return CallbackDispatcher(atom, 11)
        }
    }
}
