/*
 * Holds one calendar day as five strings. Functions.mImportSampleData fills a month of these,
 * MainAdapter shows day, month and weekday on top of a card with milktext below it, and
 * MainActivity replaces milktext with the stored record.
 */
package com.obdetec.milktracker.CustomClass;

/**
 * One day's record, with the five text fields that AddActivity writes to the database.
 */
public class CowCalander {
    private String year;
    private String dayOfMonth;
    private String dayOfWeek;
    private String month;
    private String milktext;

    public void setYear(String year) {
        this.year = year;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMilktext() {
        return milktext;
    }

    /**
     * Either "No Milk" or a quantity such as "500 Ltr Milk"; the tests expect a grey card for "No
     * Milk" and the plain card for a quantity.
     */
    public void setMilktext(String milktext) {
        this.milktext = milktext;
    }
}
