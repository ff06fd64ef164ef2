/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteConstraintException (see SQLiteDatabase
 * here): thrown in place of Android's android.database.sqlite.SQLiteConstraintException.
 */
package net.sqlcipher.database;

public class SQLiteConstraintException extends SQLiteException {

    public SQLiteConstraintException() {
    }

    public SQLiteConstraintException(String message) {
        super(message);
    }
}
