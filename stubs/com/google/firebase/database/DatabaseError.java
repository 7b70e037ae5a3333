/*
 * Stand-in for the Firebase Realtime Database, which is not served here: a failed read. The
 * in-process tree never fails, so nothing makes one.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
