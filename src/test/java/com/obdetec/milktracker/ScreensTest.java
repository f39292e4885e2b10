/*
 * Drives the screens under Robolectric: persistence switched on at application start, SignIn's
 * field check and session, AddActivity's validation and the record it writes, and MainActivity's
 * grid and buttons. Writes are read back through read, which walks a key path from the database
 * root, and the add and tapDay helpers work the real CalendarView by clicking a day on the visible
 * month page.
 */
package com.obdetec.milktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obdetec.milktracker.HelpingClasses.SessionManagement;
import com.obdetec.milktracker.OfflineCapabilities.MilkTracker;
import com.obdetec.milktracker.Screens.AddActivity;
import com.obdetec.milktracker.Screens.MainActivity;
import com.obdetec.milktracker.Screens.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void appStartTurnsOnPersistence() {
        // Switched off first so the assertion shows the application's onCreate turns it back on.
        FirebaseDatabase.getInstance().setPersistenceEnabled(false);
        ((MilkTracker) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(FirebaseDatabase.getInstance().isPersistenceEnabled());
    }

    @Test
    public void signInNeedsEveryFieldAndStoresTheSession() {
        // Starts with no Firebase user so the uid check below proves the sign-in happened.
        FirebaseAuth.getInstance().signOut();
        SignIn signIn = Robolectric.setupActivity(SignIn.class);
        SessionManagement session = new SessionManagement(signIn);
        ((EditText) signIn.findViewById(R.id.fullname)).setText("Ann Mary Lee");
        ((EditText) signIn.findViewById(R.id.email)).setText("ann@farm.test");
        // Password left empty: a toast, no session, and the screen stays open.
        signIn.findViewById(R.id.signIn).performClick();
        assertEquals("Enter Full Name, Email and Password", ShadowToast.getTextOfLatestToast());
        assertFalse(session.isLoggedIn());
        assertFalse(signIn.isFinishing());

        ((EditText) signIn.findViewById(R.id.password)).setText("secret");
        signIn.findViewById(R.id.signIn).performClick();
        assertTrue(session.isLoggedIn());
        // The stored username is the full name without its last word.
        assertEquals("Ann Mary", session.getUsername());
        assertEquals("ann@farm.test", session.getKeyEmail());
        assertNotNull(FirebaseAuth.getInstance().getUid());
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void addWritesTheRecordUnderUidYearMonthDay() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("add@farm.test", "secret");
        // No is tapped before 500 on day 5 of January 2023; the later choice is the one saved.
        AddActivity add = add(new GregorianCalendar(2023, 0, 15), 5, R.id.milktxt_no, R.id.milktxt_500);
        // Expects a status bar colour of 0, which is fully transparent.
        assertEquals(0, add.getWindow().getStatusBarColor());
        assertEquals(View.VISIBLE, add.findViewById(R.id.milktxt_500_img).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.milktxt_no_img).getVisibility());
        assertEquals("5 Jan Thu", ((TextView) add.findViewById(R.id.date)).getText().toString());
        assertEquals("Data Updated SuccessFully, Now Referesh Screen..", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The record sits under uid, year, month name and day number.
        DataSnapshot day = read(FirebaseAuth.getInstance().getUid(), "2023", "Jan", "5");
        // Key and expected value alternate, so the loop steps by two.
        String[] fields = {"year", "2023", "dayOfMonth", "5", "dayOfWeek", "Thu", "month", "Jan", "milktext", "500 Ltr Milk"};
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(fields[i + 1], day.child(fields[i]).getValue(String.class));
        }
    }

    @Test
    public void addNeedsDateAndQuantityAndCancelFinishes() {
        // An email no other test uses, so nothing is stored under its uid and the null read below
        // means nothing was written.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("nodate@farm.test", "secret");
        AddActivity add = Robolectric.setupActivity(AddActivity.class);
        add.findViewById(R.id.milktxt_1500).performClick();
        add.findViewById(R.id.addRecord).performClick();
        assertEquals("Make Sure to Choose Date and Select Quantity", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(read(FirebaseAuth.getInstance().getUid()).getValue(Object.class));
        add.findViewById(R.id.cancel).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void mainScreenShowsTheMonthsRecords() {
        // setup runs onCreate and onResume while logged out, so SignIn is started first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(SignIn.class.getName(), nextStartedActivity());

        FirebaseAuth.getInstance().signInWithEmailAndPassword("main@farm.test", "secret");
        new SessionManagement(main).createLoginSession("Ann", "Ann Lee", "main@farm.test");
        // Two records in the current month: day 3 with 1000 litres, day 4 with No.
        add(Calendar.getInstance(), 3, R.id.milktxt_1000);
        add(Calendar.getInstance(), 4, R.id.milktxt_no);
        // Pausing and resuming reruns onResume, which clears the cards and reloads the month.
        controller.pause().resume();
        GridView grid = main.findViewById(R.id.grid);
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView milk = grid.getAdapter().getView(i, null, grid).findViewById(R.id.bottom_text);
            // Index 2 is day 3; day 4 also reads "No Milk".
            assertEquals(i == 2 ? "1000 Ltr Milk" : "No Milk", milk.getText().toString());
        }

        main.findViewById(R.id.add).performClick();
        assertEquals(AddActivity.class.getName(), nextStartedActivity());
        main.findViewById(R.id.logout).performClick();
        assertEquals(SignIn.class.getName(), nextStartedActivity());
        assertFalse(new SessionManagement(main).isLoggedIn());
    }

    /** Picks the quantities in turn and the given day of date's month on the calendar, then taps Add. */
    private static AddActivity add(Calendar date, int day, int... quantities) {
        AddActivity add = Robolectric.setupActivity(AddActivity.class);
        for (int quantity : quantities) {
            add.findViewById(quantity).performClick();
        }
        CalendarView calendar = add.findViewById(R.id.calendarView);
        // Moves the calendar to date's month without animation; the day itself is then chosen by
        // tapping, not taken from date.
        calendar.setDate(date.getTimeInMillis(), false, true);
        // Runs the posted layout work so the month pages exist and are placed before tapDay looks
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
        tapDay(calendar, day);
        add.findViewById(R.id.addRecord).performClick();
        return add;
    }

    /** Taps the day on the month that the calendar shows. */
    private static void tapDay(View view, int day) {
        // The platform's page class for one month, matched by name because it is not public.
        if (view.getClass().getName().equals("android.widget.SimpleMonthView")) {
            // Month pages sit side by side in a scrolling parent; the page whose left edge equals
            // the parent's scroll is the one on screen.
            if (view.getLeft() == ((View) view.getParent()).getScrollX()) {
                // The day number is passed as the virtual view id, and clicking it selects that
                // day.
                view.getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapDay(((ViewGroup) view).getChildAt(i), day);
            }
        }
    }

    private static DataSnapshot read(String... path) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            reference = reference.child(key);
        }
        // A one-element array, because the anonymous listener can only write through an
        // effectively final local.
        DataSnapshot[] read = new DataSnapshot[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot;
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Holds a snapshot only if the listener ran before addListenerForSingleValueEvent
        // returned; otherwise null.
        return read[0];
    }

    private static String nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing was started since the last call, as each call takes the intent off the
        // queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
