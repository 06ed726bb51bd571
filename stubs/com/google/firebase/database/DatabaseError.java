package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError; the app reads nothing from it.
 */
public class DatabaseError {

    DatabaseError() {
    }
}
