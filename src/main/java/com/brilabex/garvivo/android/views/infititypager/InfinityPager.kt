package com.brilabex.garvivo.android.views.infititypager

/**
 * realCount counts only the real items, not the repeated pages the pager cycles through.
 */
interface InfinityPager {
    /**
     * You should implement this variable and return amount of real number of items in Array, so infinity pagger can
     * cycle fake pages correctly
     *
     * @return real number of items in Array, usually Array size
     */
    val realCount: Int
}
