/*
 * Stand-in for Firebase's Realtime Database (see FirebaseDatabase): the in-memory tree never fails a
 * read, so no error is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
