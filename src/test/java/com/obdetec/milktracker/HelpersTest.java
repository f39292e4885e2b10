/*
 * Robolectric unit tests of the helpers: MainAdapter's card text and backgrounds, the month list
 * from Functions.mImportSampleData with its weekdays and month names, name splitting, and
 * SessionManagement's login check and logout. Each test builds its own objects and reads results
 * from views, returned lists or the application's started-activity queue.
 */
package com.obdetec.milktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.obdetec.milktracker.Adapter.MainAdapter;
import com.obdetec.milktracker.CustomClass.CowCalander;
import com.obdetec.milktracker.HelpingClasses.Functions;
import com.obdetec.milktracker.HelpingClasses.SessionManagement;
import com.obdetec.milktracker.Screens.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void cardsShowDateAndMilkOnTheirBackgrounds() {
        // Two days of January 2023 (month 0); only day 2 gets a quantity, so one card of each kind
        // comes out.
        ArrayList<CowCalander> days = Functions.mImportSampleData(2, 0, 2023);
        days.get(1).setMilktext("500 Ltr Milk");
        MainAdapter adapter = new MainAdapter(RuntimeEnvironment.getApplication(), days);
        View noMilk = adapter.getView(0, null, null);
        View milk = adapter.getView(1, null, null);
        // Top text is day, month name and weekday; 1 January 2023 was a Sunday.
        assertEquals("1 Jan Sun", ((TextView) noMilk.findViewById(R.id.top_text)).getText().toString());
        assertEquals("No Milk", ((TextView) noMilk.findViewById(R.id.bottom_text)).getText().toString());
        assertEquals("500 Ltr Milk", ((TextView) milk.findViewById(R.id.bottom_text)).getText().toString());
        // Backgrounds are checked by the drawable resource they were created from: grey for "No
        // Milk", the plain card for a quantity.
        assertEquals(R.drawable.bottom_card_grey, shadowOf(noMilk.findViewById(R.id.bottom_text).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bottom_card, shadowOf(milk.findViewById(R.id.bottom_text).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sampleDataHasOneNoMilkDayPerDayOfTheMonth() {
        ArrayList<CowCalander> january = Functions.mImportSampleData(31, 0, 2023);
        assertEquals(31, january.size());
        CowCalander fifth = january.get(4);
        // Index 4 is day 5, and a generated day starts as "No Milk".
        assertEquals("5 Jan Thu No Milk", fifth.getDayOfMonth() + " " + fifth.getMonth() + " " + fifth.getDayOfWeek() + " " + fifth.getMilktext());
        CowCalander december = Functions.mImportSampleData(31, 11, 2026).get(0);
        assertEquals("Dec Tue", december.getMonth() + " " + december.getDayOfWeek());
        // Weekdays across a leap year: 1 Jan 2024 is Monday, 29 Feb 2024 (index 28) Thursday, 1
        // Mar 2024 Friday.
        assertEquals("Mon", Functions.mImportSampleData(31, 0, 2024).get(0).getDayOfWeek());
        assertEquals("Thu", Functions.mImportSampleData(29, 1, 2024).get(28).getDayOfWeek());
        assertEquals("Fri", Functions.mImportSampleData(31, 2, 2024).get(0).getDayOfWeek());
        // A month number outside the twelve gives an empty name.
        assertEquals("", Functions.monthInt2St(13));
    }

    @Test
    public void firstNameDropsTheLastWord() {
        assertEquals("Ann Mary", Functions.getfirstname("Ann Mary Lee"));
        assertEquals("Ann", Functions.getfirstname("Ann"));
        assertTrue(Functions.havelastname("John Smith"));
        assertFalse(Functions.havelastname("John"));
        // A single word, apostrophe and all, comes back whole and counts as having no last name.
        assertEquals("O'Brien", Functions.getfirstname("O'Brien"));
        assertFalse(Functions.havelastname("O'Brien"));
    }

    @Test
    public void sessionOpensSignInWhenLoggedOutAndLogoutClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManagement session = new SessionManagement(app);
        // Logged out, checkLogin starts SignIn with FLAG_ACTIVITY_CLEAR_TOP among its flags.
        session.checkLogin();
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), signIn.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Signs in on both sides, after which checkLogin starts nothing.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@farm.test", "secret");
        session.createLoginSession("Ann", "Ann Lee", "ann@farm.test");
        session.checkLogin();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Logout empties the stored name and email, clears the FirebaseAuth uid and starts SignIn
        // with exactly CLEAR_TOP and NEW_TASK.
        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getUsername());
        assertEquals("", session.getKeyEmail());
        assertNull(FirebaseAuth.getInstance().getUid());
        signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), signIn.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, signIn.getFlags());
    }
}
