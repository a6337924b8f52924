package app.db.props

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Function object, usable wherever a (SupportSQLiteDatabase) -> Boolean is expected.
 */
object InTransactionRef : (SupportSQLiteDatabase) -> Boolean {

	override fun invoke(ref: SupportSQLiteDatabase): Boolean {
		return ref.inTransaction()
	}
}
