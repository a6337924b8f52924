// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): why a listener was cancelled.
package com.google.firebase.database;

public final class DatabaseError {
    private final int code;
    private final String message;

    /**
     * Public here; the library builds errors only through its static factories.
     */
    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
