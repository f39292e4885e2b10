/*
 * Turns on Firebase Realtime Database disk persistence at app start, before any database reference
 * is made.
 */
package com.obdetec.milktracker.OfflineCapabilities;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class MilkTracker  extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
