/*
 * Orders ExitRecord objects by ascending timestamp using Kotlin's compareValues, which puts a null
 * before any value.
 */
package com.moloco.sdk.internal.error.crash.anr;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AnrTimestampComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ExitRecord) obj).timestamp, ((ExitRecord) obj2).timestamp);
    }
}
