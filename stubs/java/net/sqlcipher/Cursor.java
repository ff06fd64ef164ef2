/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (see net.sqlcipher.database.SQLiteDatabase): the
 * cursor type its queries return, an android.database.Cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
