package com.obdetec.milktracker.HelpingClasses;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.obdetec.milktracker.CustomClass.CowCalander;

import java.util.ArrayList;

public class Functions {
    private static final String TAG = "Functions";

    public static void changeStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Cuts at the last space, so "Ann Mary Lee" gives "Ann Mary" and a single word comes back
     * unchanged. A name with no space, such as "O'Brien", comes back unchanged too.
     */
    public static String getfirstname(String str) {
        if (str.split("\\w+").length > 1 && str.contains(" ")) {
            str = str.substring(0, str.lastIndexOf(' '));
        }
        return str;
    }

    /**
     * True when the split on word runs leaves more than one piece and there is a space, as for
     * "John Smith".
     */
    public static boolean havelastname(String str) {
        if (str.split("\\w+").length <= 1 || !str.contains(" ")) {
            return false;
        }
        return true;
    }

    /**
     * Builds daysInMonth entries for a 0-based month (as Calendar uses) of a year, all marked
     * "No Milk".
     * The day of month is stored 1-based as text.
     */
    public static ArrayList<CowCalander> mImportSampleData(int daysInMonth, int month, int year) {
        ArrayList<CowCalander> cowList = new ArrayList<>();
        for (int dayIndex = 0; dayIndex < daysInMonth; dayIndex++) {
            CowCalander cowCalander = new CowCalander();
            cowCalander.setDayOfMonth(dayIndex + 1 + "");
            cowCalander.setDayOfWeek(dayOfWeekWithDate(dayIndex, month, year));
            cowCalander.setMilktext("No Milk");
            cowCalander.setMonth(monthInt2St(month + 1));
            cowCalander.setYear(year + "");
            cowList.add(cowCalander);
        }
        Log.e(TAG, cowList.size() + "");
        return cowList;
    }

    /**
     * Day-of-week key arithmetic with a 0-based day index and a 0-based month. The year must be at
     * least 100, because substring(2) drops the first two digits (2023 gives 23). A smaller year
     * throws. Example: dayIndex=5, month=0, year=2023 (6 Jan) gives 23 + 5 + 5 + 1 = 34, and
     * 34 % 7 = 6, which is "Fri".
     * January and February of a leap year take one less.
     */
    public static String dayOfWeekWithDate(int dayIndex, int month, int year) {
        int twoDigitYear = Integer.parseInt(String.valueOf(year).substring(2));
        Log.e(TAG, "Step 1: " + twoDigitYear);
        int leapYears = twoDigitYear / 4;
        Log.e(TAG, "Step 2: " + leapYears);
        Log.e(TAG, "Step 3: " + dayIndex);
        int monthIntForFormula = getMonthIntForFormula(month + 1);
        if (month < 2 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
            monthIntForFormula--;
        }
        Log.e(TAG, "Step 4: " + monthIntForFormula);
        int dayOfWeek = (twoDigitYear + leapYears + dayIndex + monthIntForFormula) % 7;
        Log.e(TAG, " final result: " + dayOfWeek);
        return stringDayOfWeekFromInt(dayOfWeek);
    }

    /**
     * Takes a 1-based month. Anything outside 1 to 12 gives 0.
     */
    private static int getMonthIntForFormula(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 4;
        }
        if (i == 3) {
            return 4;
        }
        if (i == 4) {
            return 0;
        }
        if (i == 5) {
            return 2;
        }
        if (i == 6) {
            return 5;
        }
        if (i == 7) {
            return 0;
        }
        if (i == 8) {
            return 3;
        }
        if (i == 9) {
            return 6;
        }
        if (i == 10) {
            return 1;
        }
        if (i == 11) {
            return 4;
        }
        if (i == 12) {
            return 6;
        }
        return 0;
    }

    /**
     * Takes a 1-based month and returns "" when it is out of range.
     */
    public static String monthInt2St(int i) {
        return i == 1 ? "Jan" : i == 2 ? "Feb" : i == 3 ? "Mar" : i == 4 ? "Apr" : i == 5 ? "May" : i == 6 ? "Jun" : i == 7 ? "Jul" : i == 8 ? "Aug" : i == 9 ? "Sep" : i == 10 ? "Oct" : i == 11 ? "Nov" : i == 12 ? "Dec" : "";
    }

    /**
     * 0 maps to Saturday. Anything outside 0 to 6 gives "".
     */
    private static String stringDayOfWeekFromInt(int i) {
        return i == 0 ? "Sat" : i == 1 ? "Sun" : i == 2 ? "Mon" : i == 3 ? "Tue" : i == 4 ? "Wed" : i == 5 ? "Thu" : i == 6 ? "Fri" : "";
    }
}
