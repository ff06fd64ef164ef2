/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (see SQLiteDatabase here): thrown
 * in place of Android's android.database.sqlite.SQLiteException.
 */
package net.sqlcipher.database;

import net.sqlcipher.SQLException;

public class SQLiteException extends SQLException {

    public SQLiteException() {
    }

    public SQLiteException(String message) {
        super(message);
    }
}
