/*
 * Shows the current month as a grid of day cards filled with the signed-in user's milk records.
 * onCreate sends a logged-out user to SignIn, builds one entry per day and binds the grid. Each
 * onResume resets all cards to "No Milk" and, when logged in, reads the month once and copies each
 * stored day's milktext into the list before refreshing the grid.
 */
package com.obdetec.milktracker.Screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obdetec.milktracker.Adapter.MainAdapter;
import com.obdetec.milktracker.CustomClass.CowCalander;
import com.obdetec.milktracker.HelpingClasses.Functions;
import com.obdetec.milktracker.HelpingClasses.SessionManagement;
import com.obdetec.milktracker.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The start: shows the current month as date cards, with the signed-in user's records on them.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Index i holds day i+1 of the month; onResume relies on this to place records.
     */
    ArrayList<CowCalander> mCowList;
    MainAdapter mAdapter;
    SessionManagement sessionManagement;
    int mYear;
    /**
     * Zero-based, as Calendar.MONTH gives it: January is 0.
     */
    int mMonth;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        sessionManagement = new SessionManagement(this);
        // Only starts SignIn when logged out; this screen still builds itself underneath.
        sessionManagement.checkLogin();
        Calendar instance = Calendar.getInstance();
        mYear = instance.get(Calendar.YEAR);
        mMonth = instance.get(Calendar.MONTH);
        // getActualMaximum gives the month's length, for example 29 for February 2024, so the grid
        // gets exactly that many cards.
        mCowList = Functions.mImportSampleData(instance.getActualMaximum(Calendar.DAY_OF_MONTH), mMonth, mYear);
        mAdapter = new MainAdapter(this, mCowList);
        ((GridView) findViewById(R.id.grid)).setAdapter(mAdapter);
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, AddActivity.class));
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.sessionManagement.logoutUser();
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Another user may have signed in since the last read.
        for (CowCalander cowCalander : mCowList) {
            cowCalander.setMilktext("No Milk");
        }
        mAdapter.notifyDataSetChanged();
        if (sessionManagement.isLoggedIn()) {
            // The same path that AddActivity writes: uid/year/month-name/day.
            FirebaseDatabase.getInstance().getReference().child(FirebaseAuth.getInstance().getUid())
                    .child(mYear + "").child(Functions.monthInt2St(mMonth + 1))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot day : dataSnapshot.getChildren()) {
                                // Keys must be day numbers within this month: key "5" fills index
                                // 4.
                                mCowList.get(Integer.parseInt(day.getKey()) - 1)
                                        .setMilktext(day.child("milktext").getValue(String.class));
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        // On a failed read the cards keep the "No Milk" set above.
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
        }
    }
}
