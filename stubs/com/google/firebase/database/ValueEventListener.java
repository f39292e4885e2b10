/*
 * Stand-in for Firebase's Realtime Database (see FirebaseDatabase): gets what is stored at a path.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
