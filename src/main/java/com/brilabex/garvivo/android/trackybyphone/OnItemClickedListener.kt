/*
 * Click callback for an item; `in T` accepts listeners typed to a supertype.
 */
package com.brilabex.garvivo.android.trackybyphone

interface OnItemClickedListener<in T> {
  fun onItemClickListener(item: T)
}
