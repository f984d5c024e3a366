// Stands in for Firebase Realtime Database (not served on Maven Central): what a reader is told.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
