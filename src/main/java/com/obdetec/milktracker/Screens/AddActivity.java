/*
 * Lets the user pick a date on a calendar and one of five milk quantities, then writes that record
 * to Firebase Realtime Database under the current user's id, the year, the month abbreviation and
 * the day of month. A click on a quantity row clears all check marks through removeAllCheck, shows
 * that row's mark and stores its label in howmuchStr. The date listener fills mYear, mMonth,
 * mDayOfMonth, mDayOfWeek and dateStr. The Add button runs updata, which writes nothing until
 * validate finds both dateStr and howmuchStr set.
 */
package com.obdetec.milktracker.Screens;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.obdetec.milktracker.HelpingClasses.Functions;
import com.obdetec.milktracker.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AddActivity extends AppCompatActivity {

    private static final String TAG = "AddActivity";
    LinearLayout addRecord;
    CalendarView calendarView;
    LinearLayout cancel;
    DatabaseReference databaseReference;
    TextView mDate;
    /**
     * Stays 0 until a date is picked, like mYear; validate still blocks a write then, because
     * dateStr is empty too.
     */
    int mDayOfMonth;
    String mDayOfWeek = "";
    DatabaseReference mReference;
    String mMonth = "";
    ImageView milktxt_1000_img;
    ImageView milktxt_1500_img;
    ImageView milktxt_2000_img;
    ImageView milktxt_500_img;
    ImageView milktxt_no_img;
    LinearLayout milktxt_no;
    LinearLayout milktxt_500;
    LinearLayout milktxt_1000;
    LinearLayout milktxt_1500;
    LinearLayout milktxt_2000;
    int mYear;
    /**
     * Empty until the first date change; validate uses it to tell whether a date was chosen.
     */
    String dateStr = "";
    /**
     * One of the five quantity labels, or empty until a quantity row is clicked.
     */
    String howmuchStr = "";

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lays content out behind the status bar; changeStatusBarColor then makes the bar
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView (R.layout.activity_add);

        Functions.changeStatusBarColor(this);
        milktxt_no = (LinearLayout) findViewById(R.id.milktxt_no);
        milktxt_500 = (LinearLayout) findViewById(R.id.milktxt_500);
        milktxt_1000 = (LinearLayout) findViewById(R.id.milktxt_1000);
        milktxt_1500 = (LinearLayout) findViewById(R.id.milktxt_1500);
        milktxt_2000 = (LinearLayout) findViewById(R.id.milktxt_2000);
        milktxt_no_img = (ImageView) findViewById(R.id.milktxt_no_img);
        milktxt_500_img = (ImageView) findViewById(R.id.milktxt_500_img);
        milktxt_1000_img = (ImageView) findViewById(R.id.milktxt_1000_img);
        milktxt_1500_img = (ImageView) findViewById(R.id.milktxt_1500_img);
        milktxt_2000_img = (ImageView) findViewById(R.id.milktxt_2000_img);
        // Starts with no quantity marked, matching the empty howmuchStr.
        removeAllCheck();
        milktxt_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.removeAllCheck();
                AddActivity.this.milktxt_no_img.setVisibility(View.VISIBLE);
                AddActivity.this.howmuchStr = "No Milk";
            }
        });
        milktxt_500.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.removeAllCheck();
                AddActivity.this.milktxt_500_img.setVisibility(View.VISIBLE);
                AddActivity.this.howmuchStr = "500 Ltr Milk";
            }
        });
        milktxt_1000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.removeAllCheck();
                AddActivity.this.milktxt_1000_img.setVisibility(View.VISIBLE);
                AddActivity.this.howmuchStr = "1000 Ltr Milk";
            }
        });
        milktxt_1500.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.removeAllCheck();
                AddActivity.this.milktxt_1500_img.setVisibility(View.VISIBLE);
                AddActivity.this.howmuchStr = "1500 Ltr Milk";
            }
        });
        milktxt_2000.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.removeAllCheck();
                AddActivity.this.milktxt_2000_img.setVisibility(View.VISIBLE);
                AddActivity.this.howmuchStr = "2000 Ltr Milk";
            }
        });
        mDate = (TextView) findViewById(R.id.date);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        addRecord = (LinearLayout) findViewById(R.id.addRecord);
        cancel = (LinearLayout) findViewById(R.id.cancel);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // The calendar shows a selected day from the start, but the listener fires only when the
        // selection changes, so dateStr stays empty until then.
        mDate.setText(getResources().getString(R.string.choosedate));
        addRecord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.updata();
            }
        });
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            // month arrives 0-based as in Calendar, so monthInt2St gets month + 1: 0 becomes
            // "Jan".
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                Calendar instance = Calendar.getInstance();
                instance.set(year, month, dayOfMonth);
                AddActivity.this.mYear = year;
                AddActivity.this.mDayOfMonth = dayOfMonth;
                // "E" with Locale.US gives the short English weekday, for example "Fri" for 6 Jan
                // 2023, whatever the device language.
                String format = new SimpleDateFormat("E", Locale.US).format(instance.getTime());
                AddActivity.this.mDayOfWeek = format;
                AddActivity.this.mMonth = Functions.monthInt2St(month + 1);
                // Same "day month weekday" form as the top line of MainAdapter's cards, for
                // example "6 Jan Fri".
                AddActivity.this.dateStr = dayOfMonth + " " + AddActivity.this.mMonth + " " + format;
                AddActivity.this.mDate.setText(AddActivity.this.dateStr);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddActivity.this.finish();
            }
        });
    }

    private void updata() {
        if (validate()) {
            try {
                // The path is uid, year, month abbreviation, day, for example uid/2023/Jan/6, so
                // saving the same date again overwrites that day's fields instead of adding a
                // second record.
                this.mReference = this.databaseReference.child(FirebaseAuth.getInstance().getUid()).child(mYear + "").child(this.mMonth).child(this.mDayOfMonth + "");
                // All five values are stored as text through separate setValue calls. The toast
                // and finish follow at once without waiting for the writes to complete; with
                // persistence on, the writes are kept locally until they reach the server.
                this.mReference.child("year").setValue(this.mYear + "");
                this.mReference.child("dayOfMonth").setValue(this.mDayOfMonth + "");
                this.mReference.child("dayOfWeek").setValue(this.mDayOfWeek + "");
                this.mReference.child("month").setValue(this.mMonth + "");
                this.mReference.child("milktext").setValue(this.howmuchStr);
                Toast.makeText(this, "Data Updated SuccessFully, Now Referesh Screen..", Toast.LENGTH_SHORT).show();
                finish();
            } catch (Exception e) {
                // Any exception from building the path or writing is only logged; no toast shows
                // and the screen stays open.
                Log.e(TAG, e + "");
            }
        }
    }

    /**
     * Checks only that a quantity and a date were chosen; if either is missing it shows a toast
     * and returns false.
     */
    private boolean validate() {
        if (!this.howmuchStr.equals("") && !this.dateStr.equals("")) {
            return true;
        }
        Toast.makeText(this, "Make Sure to Choose Date and Select Quantity", Toast.LENGTH_SHORT).show();
        return false;
    }

    public String getCurrentDate() {
        return this.dateStr;
    }

    /**
     * Hides all five check marks; each quantity handler calls it first so that only one mark is
     * visible.
     */
    public void removeAllCheck() {
        this.milktxt_no_img.setVisibility(View.GONE);
        this.milktxt_500_img.setVisibility(View.GONE);
        this.milktxt_1000_img.setVisibility(View.GONE);
        this.milktxt_1500_img.setVisibility(View.GONE);
        this.milktxt_2000_img.setVisibility(View.GONE);
    }
}
