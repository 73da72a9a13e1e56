/*
 * Date-only value built on DateTimeEntity, with hour, minute and second set to 0.
 */
package com.mk.mktail.bean;

import java.util.Calendar;

public class DateEntity extends DateTimeEntity {

    /**
     * Get today
     */
    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so January, read as 0, is passed as 1.
        return new DateEntity(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public DateEntity(int year, int month, int day) {
        super(year, month, day, 0, 0, 0);
    }

    public DateEntity(int month, int day) {
        // Takes the year from the device's current calendar.
        this(Calendar.getInstance().get(Calendar.YEAR), month, day);
    }
}
