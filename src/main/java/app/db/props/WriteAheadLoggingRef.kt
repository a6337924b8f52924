package app.db.props

import sqlite.Database

object WriteAheadLoggingRef {

	/**
	 * Enables WriteAheadLoggingRef[db] syntax to read the database's write-ahead logging flag.
	 */
	operator fun get(ref: Database): Boolean {
		return ref.isWriteAheadLoggingEnabled
	}
}
