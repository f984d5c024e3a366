// Stands in for Firebase Realtime Database (not served on Maven Central): the database could not be read.
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
