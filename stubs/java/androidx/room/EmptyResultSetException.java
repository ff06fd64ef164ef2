/*
 * Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, not served here; room-runtime
 * 2.2.5 does not have it). The DAO _Impl classes throw it when a Single query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
