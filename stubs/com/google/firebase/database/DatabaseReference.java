// Stands in for Firebase Realtime Database (not served on Maven Central): the database's root,
// read from the local JSON file that the system property firebase.database.file names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final Handler main = new Handler(Looper.getMainLooper());

    DatabaseReference() {
    }

    /** Reads the file and hands its root to the listener on the main thread, as Firebase does. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        main.postAtTime(() -> {
            JSONObject root;
            try {
                String file = System.getProperty("firebase.database.file", "stubs/database.json");
                root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            listener.onDataChange(new DataSnapshot(root));
        }, listener, SystemClock.uptimeMillis());
        return listener;
    }

    /** The listener is told nothing more. */
    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }
}
