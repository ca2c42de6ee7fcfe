/*
 * Calendar helpers for a month grid: the column of the month's first day in a Sunday-first or
 * Monday-first week, turning a date into a CalendarCard, and formatting the day of month.
 */
package com.galmetra.android.kxtx.uc.util;

import com.galmetra.android.kxtx.uc.domain.CalendarCard;
import com.galmetra.android.mc.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalenderUtil {
	/**
	 * 返回这个月的第一天是一个星期中的第几天。（旧方法）
	 */
	public static int getIndexOfFirstDay(Calendar calendar) {
		// This changes the caller's Calendar to day 1 of its month, so pass a copy if the original
		// date is still needed.
		calendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为1号,当前日期既为本月第一天
		// 星期几：1表示星期日，2表示星期一，依次类推。所以减一即为星期的索引。
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// Sunday gives 0 and Saturday gives 6.
		return index;
	}

	/**
	 * 返回这个月的第一天是一个星期中的第几天，第一天为星期一。
	 */
	public static int getIndexOfFirstDayBeginWithMonday(Calendar calendar) {
		// This also moves the caller's Calendar to the first of the month.
		calendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为1号,当前日期既为本月第一天
		// 星期几：1表示星期日，2表示星期一，依次类推。以星期一开始时星期日的索引为6。
		int index = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// With Monday as 0, a month starting on a Wednesday gives (4 + 5) % 7 = 2.
		return index;
	}

	/**
	 * 得到CalendarCard对象。
	 */
	public static CalendarCard getCalendarCard(Calendar calendar) {
		CalendarCard calendarCard = new CalendarCard();
		calendarCard.setDate(calendar.getTimeInMillis());
		calendarCard.setDay("" + calendar.get(Calendar.DAY_OF_MONTH));
		calendarCard.setMonth(calendar.get(Calendar.MONTH) + 1); // Calendar的月是从0开始的，0、1、2...11
		Calendar today = Calendar.getInstance();
		String todayStr = DateUtil.formatDate(today.getTimeInMillis(), "yyyy-MM-dd");
		String dateStr = DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
		// Comparing yyyy-MM-dd strings ignores the time of day, so any moment of the current date
		// counts as today.
		boolean isToday = todayStr.equals(dateStr);
		calendarCard.setToday(isToday); // 是否是今天
		return calendarCard;
	}
	
	public static String getDay(final long time){
		// Gives a two-digit day of month in the default time zone, for example "05" for the fifth.
		final SimpleDateFormat sdf = new SimpleDateFormat("dd");
		return sdf.format(time);
	}
}
