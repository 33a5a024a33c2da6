/*
 * Converts between Date and "yyyy-MM-dd HH:mm:ss" text, with or without milliseconds, using shared
 * static formatters.
 */
package com.evvavio.fileviewer.sqlite;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateFormats {

    private static final DateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private static final DateFormat secondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private DateFormats() {

    }

    static Date parseDate(String date) {
        try {
            // A dot anywhere in the text selects the millisecond pattern; otherwise whole seconds
            // are expected.
            if (date.contains(".")) {
                return millisFormat.parse(date);
            } else {
                return secondsFormat.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text gives null after printing the stack trace, so callers must check
            // for null.
            return null;
        }
    }

    static String formatDate(Date date) {
        return millisFormat.format(date);
    }
}
