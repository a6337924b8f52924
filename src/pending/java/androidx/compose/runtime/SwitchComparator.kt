/*
 * Implements many unrelated orderings behind one Comparator, with the constructor's kind choosing
 * which one compare uses. compare casts both arguments to the type that ordering expects, so
 * passing objects of another type throws ClassCastException. Descending orders are made by
 * swapping the two arguments rather than negating a result. Kind 11 builds new instances with
 * kinds 14 and 15 to choose and rank the best track in each list, and instances share no mutable
 * state.
 */
package androidx.compose.runtime

import collect.ComparisonStart
import collect.ComparisonSteps
import com.applovin.impl.EntrySorting
import com.applovin.impl.SortableEntry
import com.google.android.exoplayer2.ui.SettingsAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.MediaRanker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CreativeMedia
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediaHolder
import entries.NamedEntry
import errors.ErrorRecord
import instrument.CrashReportRecord
import java.io.File
import java.util.Collections
import java.util.Comparator
import loading.LoadTask
import monitor.ReportManager
import nodes.LayoutItem
import persistence.FileNaming
import ranking.RankedEntry
import ranking.TimedEntry
import reports.ReportStore
import scoring.WeightedItem
import shield.CrashShield
import tracks.FormatSelector
import views.RankedView

/**
 * kind is fixed for the life of the instance; 0 to 28 pick the orderings listed, and every other
 * value compares Pairs.
 */
class SwitchComparator(val kind: Int) : Comparator<Any> {
    // Picks one of the orderings below by [kind].
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> compare(a as SortableItem, b as SortableItem)
            1 -> compare(a as RankedEntry, b as RankedEntry)
            2 -> compare(a as TimedEntry, b as TimedEntry)
            3 -> compare(a as SortableEntry, b as SortableEntry)
            4 -> compareByPriority(a as SettingsAdapter, b as SettingsAdapter)
            5 -> compareByWeight(a as SettingsAdapter, b as SettingsAdapter)
            6 -> compare(a as CreativeMedia, b as CreativeMedia)
            7 -> compare(a as MediaHolder, b as MediaHolder)
            8 -> compare(a as RankedView, b as RankedView)
            9 -> compareOrderValues(a as Int, b as Int)
            10 -> compareNoOrder(a as Int, b as Int)
            11 -> compareTrackGroups(a as List<FormatSelector.ScoredTrack>, b as List<FormatSelector.ScoredTrack>)
            12 -> compareBestTracks(a as List<FormatSelector.ComparableTrack>, b as List<FormatSelector.ComparableTrack>)
            13 -> compareFirstTracks(a as List<*>, b as List<*>)
            14 -> compareScoredTracks(a as FormatSelector.ScoredTrack, b as FormatSelector.ScoredTrack)
            15 -> compareTrackDetails(a as FormatSelector.ScoredTrack, b as FormatSelector.ScoredTrack)
            16 -> compareItemIndex(a as WeightedItem, b as WeightedItem)
            17 -> compareItemWeight(a as WeightedItem, b as WeightedItem)
            18 -> compare(a as LayoutItem, b as LayoutItem)
            19 -> compare(a as ByteArray, b as ByteArray)
            20 -> compareByLastModified(a as File, b as File)
            21 -> compare(a as ReportStore.Entry, b as ReportStore.Entry)
            22 -> compare(a as NamedEntry, b as NamedEntry)
            23 -> compareGuarded(a as CrashReportRecord, b as CrashReportRecord)
            24 -> compareByTimestamp(a as CrashReportRecord, b as CrashReportRecord)
            25 -> compareNamesDescending(a as File, b as File)
            26 -> compareNamePrefixes(a as File, b as File)
            27 -> compare(a as ErrorRecord, b as ErrorRecord)
            28 -> compare(a as LoadTask, b as LoadTask)
            else -> compare(a as Pair<*, *>, b as Pair<*, *>)
        }
    }

    private fun compare(o1: SortableItem, o2: SortableItem): Int {
        return o1.key.compareTo(o2.key)
    }

    /**
     * Ascending by the rank of each entry's item.
     */
    private fun compare(o1: RankedEntry, o2: RankedEntry): Int {
        return o1.item.rank.compareTo(o2.item.rank)
    }

    private fun compare(o1: TimedEntry, o2: TimedEntry): Int {
        return o1.time.compareTo(o2.time)
    }

    private fun compare(o1: SortableEntry, o2: SortableEntry): Int {
        return EntrySorting.compare(o1, o2)
    }

    /**
     * Higher priority sorts first because the arguments are swapped; ties fall to title, then
     * subtitle, both ascending. Priorities 5 and 3 give 3.compareTo(5) = -1, so the item with
     * priority 5 comes first.
     */
    private fun compareByPriority(o1: SettingsAdapter, o2: SettingsAdapter): Int {
        var compare: Int = o2.priority.compareTo(o1.priority)
        if (compare == 0) {
            compare = o1.title.compareTo(o2.title)
            if (compare == 0) {
                compare = o1.subtitle.compareTo(o2.subtitle)
            }
        }
        return compare
    }

    /**
     * Unlike compareByPriority, all three keys are descending: weight, then title, then subtitle.
     */
    private fun compareByWeight(o1: SettingsAdapter, o2: SettingsAdapter): Int {
        var compare: Int = o2.weight.compareTo(o1.weight)
        if (compare == 0) {
            compare = o2.title.compareTo(o1.title)
            if (compare == 0) {
                compare = o2.subtitle.compareTo(o1.subtitle)
            }
        }
        return compare
    }

    /**
     * The media that MediaRanker rates higher sorts first.
     */
    private fun compare(o1: CreativeMedia, o2: CreativeMedia): Int {
        return MediaRanker.rank(o2).compareTo(MediaRanker.rank(o1))
    }

    /**
     * The !! throws NullPointerException when either holder has no media.
     */
    private fun compare(o1: MediaHolder, o2: MediaHolder): Int {
        return MediaRanker.rank(o2.media!!)
            .compareTo(MediaRanker.rank(o1.media!!))
    }

    /**
     * Larger order first: order 3 against order 7 gives 7 - 3 = 4, so the item with order 7 comes
     * before.
     */
    private fun compare(o1: RankedView, o2: RankedView): Int {
        return o2.order - o1.order
    }

    // -1 marks a missing value and sorts before every other value.
    private fun compareOrderValues(o1: Int, o2: Int): Int {
        return if (o1 == -1) {
            if (o2 == -1) 0 else -1
        } else if (o2 == -1) {
            1
        } else {
            // Neither value is missing, so the difference gives ascending order: 4 against 9 gives
            // -5.
            o1 - o2
        }
    }

    /**
     * Every pair counts as equal, so a stable sort such as List.sort keeps the input order.
     */
    private fun compareNoOrder(o1: Int, o2: Int): Int {
        return 0
    }

    /**
     * Collections.max throws NoSuchElementException on an empty list. The score difference between
     * the two best tracks starts a chained comparison that then uses the list sizes and the best
     * track of each list under kind 15.
     */
    private fun compareTrackGroups(o1: List<FormatSelector.ScoredTrack>, o2: List<FormatSelector.ScoredTrack>): Int {
        val diff: Int =
            FormatSelector.ScoredTrack.compareScores(
                Collections.max(o1, SwitchComparator(14)),
                Collections.max(o2, SwitchComparator(14)))
        return ComparisonStart.withResult(diff)
            .compareInt(o1.size, o2.size)
            .compareWith(
                Collections.max(o1, SwitchComparator(15)),
                Collections.max(o2, SwitchComparator(15)),
                SwitchComparator(15))
            .result()
    }

    /**
     * Each list is reduced to its largest element by natural order, and those two are compared; an
     * empty list throws NoSuchElementException.
     */
    private fun compareBestTracks(o1: List<FormatSelector.ComparableTrack>, o2: List<FormatSelector.ComparableTrack>): Int {
        return Collections.max(o1).compareTrack(Collections.max(o2))
    }

    /**
     * Only the first element of each list counts; an empty list throws IndexOutOfBoundsException,
     * and that element must be a ListedTrack.
     */
    private fun compareFirstTracks(o1: List<*>, o2: List<*>): Int {
        return (o1[0] as FormatSelector.ListedTrack).compareTrack(o2[0] as FormatSelector.ListedTrack)
    }

    private fun compareScoredTracks(o1: FormatSelector.ScoredTrack, o2: FormatSelector.ScoredTrack): Int {
        return FormatSelector.ScoredTrack.compareScores(o1, o2)
    }

    /**
     * Only o1's flags decide the direction. Bitrate is compared first under an ordering set by
     * forceLowest, then pixel count and bitrate again under valueOrdering, reversed unless o1 is
     * within limits and fully supported.
     */
    private fun compareTrackDetails(o1: FormatSelector.ScoredTrack, o2: FormatSelector.ScoredTrack): Int {
        val diff: FormatSelector.ScoredTrack = o1
        val position1: FormatSelector.ScoredTrack = o2
        val ordering =
            if (diff.withinLimits && diff.fullySupported) {
                FormatSelector.valueOrdering
            } else {
                FormatSelector.valueOrdering.reverse()
            }
        return ComparisonSteps.START.compareWith(
            diff.bitrate,
            position1.bitrate,
            if (diff.settings.forceLowest)
                FormatSelector.valueOrdering.reverse()
            else FormatSelector.fallbackOrdering)
            .compareWith(diff.pixelCount, position1.pixelCount, ordering)
            .compareWith(diff.bitrate, position1.bitrate, ordering)
            .result()
    }

    /**
     * Ascending by index.
     */
    private fun compareItemIndex(o1: WeightedItem, o2: WeightedItem): Int {
        return o1.index - o2.index
    }

    private fun compareItemWeight(o1: WeightedItem, o2: WeightedItem): Int {
        return o1.weight.compareTo(o2.weight)
    }

    /**
     * Lower zOrder first; equal zOrder falls back to placeOrder, ascending.
     */
    private fun compare(o1: LayoutItem, o2: LayoutItem): Int {
        val el: Float = o1.delegate.placement.zOrder
        val el2: Float = o2.delegate.placement.zOrder
        return if (el == el2) {
            o1.placeOrder().compareTo(o2.placeOrder())
        } else el.compareTo(el2)
    }

    /**
     * Any shorter array sorts first whatever its content. Arrays of equal length are compared byte
     * by byte as signed values, so [1, 2] against [1, 5] gives -3, and a byte 0x80 (-128) sorts
     * before 0.
     */
    private fun compare(o1: ByteArray, o2: ByteArray): Int {
        if (o1.size == o2.size) {
            for (i in o1.indices) {
                val result: Int = o1[i] - o2[i]
                if (result != 0) {
                    return result
                }
            }
            return 0
        }
        return o1.size - o2.size
    }

    /**
     * Most recently modified file first.
     */
    private fun compareByLastModified(o1: File, o2: File): Int {
        return o2.lastModified().compareTo(o1.lastModified())
    }

    private fun compare(o1: ReportStore.Entry, o2: ReportStore.Entry): Int {
        return o1.key().compareTo(o2.key())
    }

    private fun compare(o1: NamedEntry, o2: NamedEntry): Int {
        return o1.name.compareTo(o2.name)
    }

    /**
     * Returns 0 when CrashShield reports ReportManager disabled, or when the comparison throws
     * after the throwable is handed to handleThrowable. A null timestamp on o1 gives -1 and on o2
     * gives 1; two set timestamps sort newest first.
     */
    private fun compareGuarded(o1: CrashReportRecord, o2: CrashReportRecord): Int {
        if (!CrashShield.isDisabled(ReportManager::class.java)) {
            try {
                val version = o1.timestamp ?: return -1
                return o2.timestamp?.compareTo(version) ?: 1
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ReportManager::class.java, e)
            }
        }
        return 0
    }

    /**
     * Same null handling and newest-first order as compareGuarded, without the shield or the
     * catch.
     */
    private fun compareByTimestamp(o1: CrashReportRecord, o2: CrashReportRecord): Int {
        val version = o1.timestamp ?: return -1
        return o2.timestamp?.compareTo(version) ?: 1
    }

    /**
     * File names in reverse lexicographic order.
     */
    private fun compareNamesDescending(o1: File, o2: File): Int {
        return o2.name.compareTo(o1.name)
    }

    /**
     * Only the first FileNaming.prefixLength characters count; a shorter name makes substring
     * throw StringIndexOutOfBoundsException.
     */
    private fun compareNamePrefixes(o1: File, o2: File): Int {
        val otherName = o1.name.substring(0, FileNaming.prefixLength)
        val otherName2 = o2.name.substring(0, FileNaming.prefixLength)
        return otherName.compareTo(otherName2)
    }

    /**
     * A null timestamp on o1 sorts first, then a null on o2; two set timestamps sort newest first.
     */
    private fun compare(o1: ErrorRecord, o2: ErrorRecord): Int {
        val max = o1.timestamp ?: return -1
        val version = o2.timestamp ?: return 1
        return version.compareTo(max)
    }

    /**
     * Earliest start time first.
     */
    private fun compare(o1: LoadTask, o2: LoadTask): Int {
        return o1.startTime.compareTo(o2.startTime)
    }

    /**
     * Orders pairs by span, second minus first after toInt, smallest span first: (2, 10) has span
     * 8 and (5, 6) has span 1, so the result is 7 and (5, 6) comes first.
     */
    private fun compare(o1: Pair<*, *>, o2: Pair<*, *>): Int {
        return (
                (
                        o1.second as Number)
                    .toInt() -
                        (o1.first as Number).toInt()) - (
                (o2.second as Number).toInt() -
                        (o2.first as Number).toInt())
    }
}
