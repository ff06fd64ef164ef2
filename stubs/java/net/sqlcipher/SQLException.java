/*
 * Stand-in for SQLCipher's net.sqlcipher.SQLException. SQLCipher (net.zetetic 4.4.0) is served, but
 * its native libraries do not load under Robolectric, so its classes that the code calls hand on
 * to Android's own SQLite (android.database.sqlite) instead.
 */
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException() {
    }

    public SQLException(String message) {
        super(message);
    }
}
