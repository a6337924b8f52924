package app.db.props

import sqlite.Database

/**
 * Function object, usable wherever a (Database) -> Boolean is expected.
 */
object InTransactionRef : (Database) -> Boolean {

	override fun invoke(ref: Database): Boolean {
		return ref.inTransaction()
	}
}
