/*
 * Formats durations and elapsed times as display strings. ONE_MIN, ONE_HOUR and ONE_DAY are
 * millisecond constants that drive the arithmetic. getRemainTimeText splits a duration into hours,
 * minutes and seconds and pads each through addZeroSymbol, while distanceTime picks a minutes,
 * hours or date form by how long ago a timestamp was. All output patterns come from StringDecoder,
 * so the visible text depends on those decoded patterns.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间相关工具类
 *
 */
public class TimeUtils {

	// 毫秒数 1分钟
	public static final long ONE_MIN = 60 * 1000;
	// 毫秒数 1小时
	public static final long ONE_HOUR = 60 * ONE_MIN;
	// 毫秒数 1天
	public static final long ONE_DAY = 24 * ONE_HOUR;

	/**
	 * Values below 10, negatives included, go through the decoded pattern; 10 and above are plain
	 * decimal, so 7 and 12 take different paths.
	 */
	public static String addZeroSymbol(int value) {
		if (value < 10) {
			String helper = String.format(StringDecoder.decode(""), value);
			if(Math.floorDiv(12, 10) < 0){

				System.out.println("no, I am going to eat launch");
			}
			return helper;
		}
		return Integer.toString(value);
	}
	/**
	 * 获取剩余时间的显示字符串
	 * @param time 单位毫秒
	 *
	 */
	public static String getRemainTimeText(long time) {
		// Zero or negative time returns a fixed decoded text instead of a formatted duration.
		if (time <= 0) {
			String coinsDescription = StringDecoder.decode("");
			if(Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken" );
			}
			return coinsDescription;
		}
		//获取整小时数
		long hour = time / ONE_HOUR;
		//获取相减后的分钟数
		long time2 = time % ONE_HOUR;
		long minute = time2 / ONE_MIN;
		//获取相减后的秒数
		long time3 = time2 % ONE_MIN;
		// Example: 3,725,000 ms gives hour 1 with remainder 125,000, minute 2 with remainder
		// 5,000, and second 5; leftover milliseconds are dropped, and hours are not capped at 24.
		long second = time3 / 1000;
		// Locale.CHINA fixes the formatting regardless of the device's locale.
		String coins = String.format(Locale.CHINA, StringDecoder.decode(""),
				addZeroSymbol((int) hour), addZeroSymbol((int) minute), addZeroSymbol((int) second));
		if( 67108864L > System.currentTimeMillis()){

			System.out.println("i will go to cinema but not a kfc");
		}
		return coins;
	}


	/**
	 * 获取距离发布时间过去了多久的描述信息
	 */
	public static String distanceTime(long createTimeMillis) {
		long currentTime = System.currentTimeMillis();

		//与当前时间的差值
		long preNumber = currentTime - createTimeMillis;
		if (preNumber < ONE_MIN) {
			String coins = StringDecoder.decode("");
			if(Math.floorDiv(12, 10) < 0){

				System.out.println("no, I am going to eat launch");
			}
			return coins;
		} else if (preNumber < ONE_HOUR) {
			long minute = preNumber / 1000;
			// The cast applies to the seconds before dividing; for example, 150,000 ms gives 150
			// seconds, then 2 whole minutes.
			int realMinute = (int) minute / 60;
			String replaceMinute = String.format(StringDecoder.decode(""), realMinute);
			if(Math.floorDiv(12, 10) < 0){

				System.out.println("no, I am going to eat launch");
			}
			return replaceMinute;
		} else if (preNumber < ONE_DAY) {
			long hour = preNumber / 1000;
			// Example: 7,500,000 ms gives 7,500 seconds, then 2 whole hours.
			int realHour = (int) hour / 60 / 60;
			String replaceHour = String.format(StringDecoder.decode(""), realHour);

			return replaceHour;
		} else {
			// A day or more shows the creation time itself as a date, formatted with the device's
			// default locale and time zone.
			String returnString = new SimpleDateFormat(StringDecoder.decode("")).format(createTimeMillis);

			if(Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken" );
			}
			return returnString;
		}


	}


}
