/*
 * Stand-in for the Firebase Realtime Database, which is not served here: a small working
 * replacement of the server and its client, kept in this process. The data is one JSON tree,
 * addressed by slash-separated paths; values are mapped to and from it with Gson.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private JsonElement tree;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The node at path, copied, or null where nothing is stored. */
    synchronized JsonElement read(String[] path) {
        JsonElement node = tree;
        for (String name : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(name);
        }
        return node == null || node.isJsonNull() ? null : node.deepCopy();
    }

    /** Replaces the node at path; null removes it. */
    synchronized void write(String[] path, JsonElement value) {
        if (path.length == 0) {
            tree = value;
            return;
        }
        if (tree == null || !tree.isJsonObject()) {
            tree = new JsonObject();
        }
        JsonObject parent = tree.getAsJsonObject();
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement next = parent.get(path[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(path[i], next);
            }
            parent = next.getAsJsonObject();
        }
        if (value == null || value.isJsonNull()) {
            parent.remove(path[path.length - 1]);
        } else {
            parent.add(path[path.length - 1], value);
        }
    }
}
