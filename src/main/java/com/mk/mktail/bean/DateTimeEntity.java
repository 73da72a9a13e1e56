/*
 * Holds six int date and time parts, set once by the constructor and never changed, since there
 * are no setters. Nothing checks ranges, so any int is kept as given. Only year, month and day
 * have getters.
 */
package com.mk.mktail.bean;

// A calendar date with a time of day; month is 1-based.
public class DateTimeEntity {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public DateTimeEntity(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
