/*
 * Stand-in for the Firebase Realtime Database, which is not served here: a reference to one node
 * of the in-process tree that FirebaseDatabase keeps.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the value as Gson maps it, replacing the node and all below it. */
    public void setValue(Object value) {
        database.write(names(), new Gson().toJsonTree(value));
    }

    /** Calls back once, on the main looper, with the node as it is then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.read(names())));
            }
        });
    }

    private String[] names() {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
