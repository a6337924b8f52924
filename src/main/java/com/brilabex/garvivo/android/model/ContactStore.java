/*
 * Keeps a temporary SQLite table of contacts that starts empty each time a store is built. The
 * constructor opens or creates the database, then drops and recreates the table. Each ContactEntry
 * written is turned into column values and inserted. Phones and emails are stored as single joined
 * strings, alongside an accent-free copy of the name. Other code reads the rows through getDB.
 */
package com.brilabex.garvivo.android.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class ContactStore {

  private static final String DATABASE_NAME = "database_contacts";
  public static final String TABLE_NAME_TEMP = "table_temp_contacts";

  public static final String _ID = "_id";
  public static final String COLUMN_LOOKUP = "lookup";
  public static final String COLUMN_NAME = "name";
  public static final String COLUMN_NAME_NORMALIZED = "name_normalized";
  public static final String COLUMN_IMAGE_URI = "image_uri";
  public static final String COLUMN_PHONES = "phones";
  public static final String COLUMN_EMAILS = "emails";
  public static final String COLUMN_VERSION = "version";


  private static final String TYPE_INTEGER = " INTEGER";
  private static final String TYPE_TEXT = " TEXT";
  private static final String COMMA_SEP = ",";
  private static final String KEY_PRIMARY = " PRIMARY KEY";
  private static final String PHONES_EMAILS_SEP = ";";

  private static final String TABLE_CREATE =
      "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TEMP + " (" +
          _ID + TYPE_INTEGER + KEY_PRIMARY + COMMA_SEP +
          COLUMN_LOOKUP + TYPE_TEXT + COMMA_SEP +
          COLUMN_NAME + TYPE_TEXT + COMMA_SEP +
          COLUMN_NAME_NORMALIZED + TYPE_TEXT + COMMA_SEP +
          COLUMN_VERSION + TYPE_INTEGER + COMMA_SEP +
          COLUMN_EMAILS + TYPE_TEXT + COMMA_SEP +
          COLUMN_PHONES + TYPE_TEXT + COMMA_SEP +
          COLUMN_IMAGE_URI + TYPE_TEXT + ")";

  private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";


  private SQLiteDatabase db;

  public ContactStore(Context context) {
    db =
        context.openOrCreateDatabase(
            DATABASE_NAME, SQLiteDatabase.OPEN_READWRITE, null);
    // Dropping before creating throws away any rows and schema left from an earlier store, so
    // every new instance begins with an empty table.
    db.execSQL( DROP_TABLE + TABLE_NAME_TEMP);
    db.execSQL(TABLE_CREATE);
  }


  /**
   * insertOrThrow raises an exception instead of returning -1, for example when a row with the
   * same id is already in the table.
   */
  public void writeContactToDatabase(ContactEntry contactObject) {

    // Set the table columns
    ContentValues values = createContentValues(contactObject);

    // Insert new values
    db.insertOrThrow(ContactStore.TABLE_NAME_TEMP, null, values);
  }

  // Build the row values for a contact
  private ContentValues createContentValues(ContactEntry contactObject) {
    // Set up values to be inserted into database
    ContentValues values = new ContentValues();
    // The contact id becomes the INTEGER PRIMARY KEY, so each id can be stored only once per
    // table.
    values.put(_ID, Long.valueOf(contactObject.id));
    values.put(COLUMN_LOOKUP, contactObject.lookup);
    values.put(COLUMN_NAME, contactObject.name);
    values.put(COLUMN_NAME_NORMALIZED, stripAccents(contactObject.name));
    values.put(COLUMN_IMAGE_URI, contactObject.photo);
    // Lists are joined with the semicolon separator, so phones {"123", "456"} are stored as
    // "123;456".
    values.put(COLUMN_PHONES, TextUtils.join(PHONES_EMAILS_SEP, contactObject.phones));
    values.put(COLUMN_EMAILS, TextUtils.join(PHONES_EMAILS_SEP, contactObject.emails));
    values.put(COLUMN_VERSION, Long.valueOf(contactObject.version));
    return values;
  }

  public SQLiteDatabase getDB() {
    return db;
  }


  /**
   * NFD splits accented letters into a base letter plus combining marks, and \p{M} then removes
   * every mark, so "José" becomes "Jose". Null gives "", so the normalized column is never null.
   */
  private static String stripAccents(String s) {
    if (s == null) {
      return "";
    }
    Pattern pattern = Pattern.compile("\\p{M}");
    return pattern.matcher(
        Normalizer.normalize(s, Normalizer.Form.NFD)).replaceAll("");
  }



}
