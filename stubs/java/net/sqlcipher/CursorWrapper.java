/*
 * Stand-in for SQLCipher's net.sqlcipher.CursorWrapper: wraps the android.database.Cursor that
 * Android's own SQLite returns so that it is a net.sqlcipher.Cursor (see
 * net.sqlcipher.database.SQLiteDatabase).
 */
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
