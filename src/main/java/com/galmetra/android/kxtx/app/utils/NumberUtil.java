/*
 * Spells an int of one to five digits in Chinese numerals by writing the leading digit with its
 * place name and then recursing on the remainder.
 */
package com.galmetra.android.kxtx.app.utils;

/**
 * 
 * 数字工具类
 */
public class NumberUtil {
	public static String toCH(int intInput)
	{
		String si = String.valueOf(intInput);
		String sd = "";
		if (si.length() == 1)
		{
			sd += GetCH(intInput);
		}
		else if (si.length() == 2)
		{
			// Numbers 10 to 19 start with 十 alone, so 15 gives 十五; 25 gives 二十五, and 20 gives 二十
			// because GetCH(0) is empty.
			if (si.substring(0,1).equals("1"))
			{
				sd += "十";
			}
			else
			{
				sd += GetCH(intInput/10)+"十";
			}
			sd += toCH(intInput%10);
		}
		else if (si.length() == 3)
		{
			sd += GetCH(intInput/100)+"百";
			// A gap below this place inserts 零, and a remainder of 10 to 19 inserts 一, e.g. 105
			// gives 一百零五 and 110 gives 一百一十.
			if (intInput%100 != 0 && String.valueOf(intInput%100).length()<2) sd+="零";
			if (intInput%100/10 == 1) sd+="一";
			sd += toCH(intInput%100);
		}
		else if (si.length() == 4)
		{
			sd += GetCH(intInput/1000)+"千";
			if (intInput%1000 != 0 && String.valueOf(intInput%1000).length()<3) sd+="零";
			if (intInput%1000/10 == 1) sd+="一";
			sd += toCH(intInput%1000);
		}
		else if (si.length() == 5)
		{
			sd += GetCH(intInput/10000)+"万";
			if (intInput%10000 != 0 && String.valueOf(intInput%10000).length()<4) sd+="零";
			if (intInput%10000/10 == 1) sd+="一";
			sd += toCH(intInput%10000);
		}
		// Inputs longer than five digits match no branch and yield the empty string.
		return sd;
	}

	private static String GetCH(int input)
	{
		String sd = "";
		switch (input)
		{
		case 1:
			sd = "一";
			break;
		case 2:
			sd = "二";
			break;
		case 3:
			sd = "三";
			break;
		case 4:
			sd = "四";
			break;
		case 5:
			sd = "五";
			break;
		case 6:
			sd = "六";
			break;
		case 7:
			sd = "七";
			break;
		case 8:
			sd = "八";
			break;
		case 9:
			sd = "九";
			break;
		}
		return sd;
	}

}
