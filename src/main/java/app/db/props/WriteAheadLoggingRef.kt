/*
 * Exposes the database's write-ahead-logging flag through index syntax, as
 * WriteAheadLoggingRef[db].
 */
package app.db.props

import androidx.sqlite.db.SupportSQLiteDatabase

object WriteAheadLoggingRef {

	operator fun get(ref: SupportSQLiteDatabase): Boolean {
		return ref.isWriteAheadLoggingEnabled
	}
}
