/*
 * Static helpers that read the device clock in the default time zone, turn epoch values into day
 * and month strings, and test how long ago a stored timestamp was. The methods share no mutable
 * state; the only shared data is the constant month-label table, which only dateFormat reads.
 * dateFormat takes seconds, while the other methods that accept a time take milliseconds.
 * getSpecifiedDayAfter depends on getDateTime2 and parses its output back with the same pattern.
 */
package com.renrorio.huijia.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
	/**
	 * Indexed by zero-based month, 0 to 11; only dateFormat reads it.
	 */
	private static String[] LUNAR_M_INFO = {"","","","","","","","","","","",""};

	/**
	 * 当前小时数，分钟折算为小数部分
	 */
	public static float getCurrentHour(){
		Calendar calendar = Calendar.getInstance();
		// Seconds are ignored; at 14:45 this gives 14 + 45/60.0 = 14.75.
		return (float) (calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE)/60.0);
	}

	public static int getCurrentDate(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Only the part before the first colon is kept, so "08:30" and "8" both give 8.0; null or
	 * empty gives 0, and non-numeric text throws NumberFormatException.
	 */
	public static float getHourByString(String time){
		int  hour = 0;
		if(!TextUtils.isEmpty(time)){
			if(time.contains(":")){
				hour = Integer.parseInt(time.split(":")[0]);
			}else{
				hour = Integer.parseInt(time);
			}
		}
		return hour;
	}

	public static long getCurrentSeconds(){
		Calendar calendar = Calendar.getInstance();
		return calendar.getTimeInMillis()/1000;
	}

	public static long getCurrentMillis(){
		Calendar calendar = Calendar.getInstance();
		return calendar.getTimeInMillis();
	}

	/**
	 * True only for a positive timestamp that has the same month and day of month as now in the
	 * default zone, and is at least 10800 seconds old; the year is not compared.
	 */
	public static boolean isCleanKitchenData(long firstTime){
		boolean b = false;
		if(firstTime>0){
			Calendar created = Calendar.getInstance();
			created.setTimeInMillis(firstTime);

			Calendar current = Calendar.getInstance();
			current.setTimeInMillis(System.currentTimeMillis());
			long diffTime = (current.getTimeInMillis() - created.getTimeInMillis())/1000;
			// Example: created 06:00 and now 09:30 on the same date gives 12600 s ≥ 10800, so
			// true; created 23:00 yesterday fails the date check however old it is.
			if(current.get(Calendar.MONTH) == created.get(Calendar.MONTH) && current.get(Calendar.DAY_OF_MONTH) == created.get(Calendar.DAY_OF_MONTH)){
				if(diffTime >= (3*60*60)){
					b = true;
				}
			}
		}

		return b;
	}

	/**
	 * 是否大于n天
	 * */
	public static boolean isMoreThanDays(long firstTime , int days){
		// The difference in seconds is compared with days*86400, so days = 2 needs at least 172800
		// s; zero or negative firstTime always gives false.
		boolean b = false;
		if(firstTime>0){
			Calendar created = Calendar.getInstance();
			created.setTimeInMillis(firstTime);

			Calendar current = Calendar.getInstance();
			current.setTimeInMillis(System.currentTimeMillis());
			long diffTime = (current.getTimeInMillis() - created.getTimeInMillis())/1000;
			if(diffTime >= (days*24*60*60)){
				b = true;
			}
		}

		return b;
	}

	public static String getDayString(boolean tomorrow){
		DateFormat  df = new SimpleDateFormat("yyyy-MM-dd");
		long millis = System.currentTimeMillis();
		if(tomorrow){
			// Adds a fixed 86,400,000 ms before formatting, rather than a calendar day.
			millis += (1000*60*60*24);
		}
		Date curDate = new Date(millis);
		String str=df.format(curDate);
		return str;
	}

	/**
	 * Same clock as above, but the pattern includes the time of day on a 24-hour clock.
	 */
	public static String getDayString(){
		DateFormat  df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long millis = System.currentTimeMillis();
		Date curDate = new Date(millis);
		String str=df.format(curDate);
		return str;
	}

	/**
	 * 返回日和月份文字
	 * @param milis 秒数
	 * @return {日, 月}
	 */
	public static String[] dateFormat(long milis) {
		// A fixed UTC+8 zone is used here, unlike the other methods; milis is in seconds, hence
		// the *1000.
		Calendar c2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		c2.setTimeInMillis(milis*1000);
		int month = c2.get(Calendar.MONTH)+1 ;
		int dayOfMonth = c2.get(Calendar.DAY_OF_MONTH);

		// month-1 undoes the +1 above, so the table index stays in 0 to 11.
		return new String[] {String.valueOf(dayOfMonth), LUNAR_M_INFO[month-1] + ""};
	}

	 /**
     * 日期转换成字符串
     * @param millis
     * @return str
     */
    public static String getDateTime(long millis){
    	 Date d=new Date(millis);
         // Two-digit month, then two-digit day, each followed by a literal character; no year is
         // kept.
         SimpleDateFormat sdf=new SimpleDateFormat("MM\u6708dd\u65e5");
         return sdf.format(d);
    }

    /**
     * 取得指定日期后一天的日期
     * @param millis
     * @return
     */
    public static String getSpecifiedDayAfter(long millis){
       Calendar c = Calendar.getInstance();
       Date date = null;
       try {
    	   // Round-trips through getDateTime2's text; with no year in the pattern, the parsed date
    	   // falls in 1970.
    	   date = new SimpleDateFormat("MM\u6708dd\u65e5").parse(getDateTime2(millis));
       } catch (ParseException e) {
        e.printStackTrace();
       }
       c.setTime(date);
       int day=c.get(Calendar.DATE);
       // Calendar is lenient, so day 32 rolls over: 12/31 gives 01/01.
       c.set(Calendar.DATE,day+1);
       String dayAfter=new SimpleDateFormat("MM\u6708dd\u65e5").format(c.getTime());
       return dayAfter;
    }

    /**
     * 日期转换成字符串
     * @param millis
     * @return str
     */
    public static String getDateTime2(long millis){
    	 Date d=new Date(millis);
         SimpleDateFormat sdf=new SimpleDateFormat("MM\u6708dd\u65e5");
         return sdf.format(d);
    }

}
