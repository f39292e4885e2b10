/*
 * Stand-in for Firebase Authentication, which no registry here serves: it takes any email and
 * password, and signs in a user whose uid stays the same for the same email.
 */
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private String uid;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signInWithEmailAndPassword(String email, String password) {
        uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Null when nobody is signed in. */
    public String getUid() {
        return uid;
    }

    public void signOut() {
        uid = null;
    }
}
