// Stands in for Firebase Realtime Database (not served on Maven Central): the database's root,
// read from the local JSON file that the system property firebase.database.file names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    DatabaseReference() {
    }

    /** Reads the file and hands its root to the listener on the main thread, as Firebase does. */
    public void addValueEventListener(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject root;
            try {
                String file = System.getProperty("firebase.database.file", "stubs/database.json");
                root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            listener.onDataChange(new DataSnapshot(root));
        });
    }
}
