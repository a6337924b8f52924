/*
 * Orders AnrReport objects ascending by sortKey using Kotlin's compareValues, which places a null
 * key before any non-null key.
 */
package com.moloco.sdk.internal.error.crash.anr;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class AnrReportComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((AnrReport) obj).sortKey, ((AnrReport) obj2).sortKey);
    }
}
