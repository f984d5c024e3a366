// Stands in for Firebase Realtime Database (not served on Maven Central): a small working replacement
// whose database is a local JSON file, named by the system property firebase.database.file
// (by default stubs/database.json).
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
