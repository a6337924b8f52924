package com.moloco.sdk.adcache.http

import app.dispatch5.GroupManager

/**
 * The dashboard's database steps under a shortened name, run by Room's completable (i1_2.a); b picks the step:
 * kind 2 deletes the group with id a from the local database.
 */
class f_2(@JvmField val a: Long, @JvmField val b: Int) : () -> Unit {
    override fun invoke() {
        GroupManager.groupDaoLazy.value.delete(a)
    }
}
