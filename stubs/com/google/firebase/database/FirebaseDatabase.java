package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (Firebase SDK, not served here).
 * The "remote" tree is a local JSON file: the system property
 * "calvonex.firebase.database.file" (FILE_PROPERTY) holds its path, e.g.
 * -Dcalvonex.firebase.database.file=/path/to/db.json. With the property unset or the file
 * missing or unreadable, every read ends in onCancelled.
 */
public class FirebaseDatabase {
    /** Name of the system property that holds the path of the JSON file. */
    public static final String FILE_PROPERTY = "calvonex.firebase.database.file";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
