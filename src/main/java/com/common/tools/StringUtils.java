package com.common.tools;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's string helpers. "Empty" is null or a zero-length text; the Object... checks look at every value
 * given (and so answer false, or true for isAllEmpty, when given none). Numbers that cannot be read count as 0.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Object... values) {
		return isAnyEmpty(values);
	}

	public static boolean isAnyEmpty(Object... values) {
		for (Object value : values) {
			if (value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAllEmpty(Object... values) {
		for (Object value : values) {
			if (!isAnyEmpty(value)) {
				return false;
			}
		}
		return true;
	}

	public static boolean hasEmpty(Object... values) {
		return isAnyEmpty(values);
	}

	public static boolean isNull(Object... values) {
		return isAnyEmpty(values);
	}

	public static boolean isAnyNull(Object... values) {
		for (Object value : values) {
			if (value == null) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasNull(Object... values) {
		return isAnyNull(values);
	}

	public static boolean isEmptyObject(Object value) {
		return value == null;
	}

	public static boolean isEmptyValue(double value) {
		return value == 0;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static int toInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int parseInt(String str) {
		return toInt(str);
	}

	public static int parseValue(String str) {
		return toInt(str);
	}

	public static int toNumber(String str) {
		return toInt(str);
	}

	public static String getResString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static String encode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/** today "HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd"; null when time cannot be read. */
	public static String formatTime(Date now, String time) {
		Date date = toDate(time);
		if (date == null) {
			return null;
		}
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		today.setTime(now);
		String pattern = day.get(Calendar.YEAR) != today.get(Calendar.YEAR) ? "yyyy-MM-dd"
				: day.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR) ? "MM-dd HH:mm" : "HH:mm";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** -1 when time is before now, 1 when after, 0 when equal or unreadable. */
	public static int compareDate(Date now, String time) {
		Date date = toDate(time);
		return date == null ? 0 : Integer.signum(date.compareTo(now));
	}

	/** Whole days from the date (yyyy-MM-dd) to today; Integer.MAX_VALUE when it cannot be read. */
	public static int daysSince(String time) {
		Date date = toDate(time);
		if (date == null) {
			return Integer.MAX_VALUE;
		}
		Calendar start = Calendar.getInstance();
		start.setTime(date);
		Calendar today = Calendar.getInstance();
		for (Calendar c : new Calendar[] {start, today}) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		}
		return (int) Math.round((today.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
	}

	/** Reads unix seconds or "yyyy-MM-dd[ HH:mm[:ss]]". */
	private static Date toDate(String time) {
		if (isBlank(time)) {
			return null;
		}
		time = time.trim();
		if (time.matches("\\d{9,}")) {
			return new Date(Long.parseLong(time) * 1000);
		}
		for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
			} catch (ParseException e) {
			}
		}
		return null;
	}
}
