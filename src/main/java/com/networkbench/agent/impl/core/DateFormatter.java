/*
 * Formats and parses timestamps in the pattern "yyyy-MM-dd'T'HH:mm:ss.SSSZ", always in GMT with
 * the US locale, through one shared instance. The current time comes from a replaceable TimeSource
 * that defaults to the system clock, and both formatNow and currentTimeMillis read it, so setting
 * a source changes both. For example, epoch millisecond 0 formats as
 * "1970-01-01T00:00:00.000+0000".
 */
package com.networkbench.agent.impl.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A wrapper class for {@link SimpleDateFormat} with a replaceable time source.
 */
 
public class DateFormatter {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final DateFormatter INSTANCE = new DateFormatter();

    /**
     * setTimeSource(null) puts a new system source back, so this field is never null.
     */
    private TimeSource timeSource = new SystemTimeSource();
    private SimpleDateFormat format = null;

    private DateFormatter() {
        try {
            // If creating the formatter throws, format stays null and format(Date) returns an
            // empty string.
            format = createFormatter();
        } catch (Exception ex) {
            // the formatter stays unset
            format = null;
        }
    }

    private SimpleDateFormat createFormatter() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        // GMT makes the output independent of the device's time zone, so the offset is always
        // "+0000".
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public String formatNow() {
        return format(timeSource.currentDate());
    }

    public String format(Date date) {
        if (format != null) {
            return format.format(date);
        }else
            createFormatter();

        return "";
    }

    /**
     * The input must match the same pattern, or a ParseException is thrown; the result is epoch
     * milliseconds.
     */
    public long parseTime(String time) throws ParseException {
        return format.parse(time).getTime();
    }

    public void setTimeSource(TimeSource timeSource) {
        if (timeSource == null)
            this.timeSource = new SystemTimeSource();
        else
            this.timeSource = timeSource;
    }

    public long currentTimeMillis() {
        return timeSource.currentMillis();
    }

    private class SystemTimeSource implements TimeSource {
        @Override
        public Date currentDate() {
            return new Date();
        }

        @Override
        public long currentMillis() {
            return System.currentTimeMillis();
        }
    }
}
