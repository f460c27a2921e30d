/*
 * Formatting helpers for FTP progress text, plus extension lookup. Every number goes through
 * GetDecimalFormat, so output always uses "." no matter the device language.
 */
package com.garrotia.zcpf.Ftp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * FTP辅助：耗时、文件大小的显示格式，文件扩展名
 */
public class Necly_FTPUtil
{
	/**
	 * 作用:毫秒数转为显示文本，例如 1234 -> "1.234 s"
	 */
	public static String getFormatTime(long time)
	{
		// Divides by 1000.0 so the fraction is kept; 1234 ms gives 1.234 and prints "1.234 s".
		return GetDecimalFormat("0.000").format(time / 1000.0) + " s";
	}

	/**
	 * 作用:字节数转为显示文本，例如 2048 -> "2.00 KB"
	 */
	public static String getFormatSize(double size)
	{
		DecimalFormat df = GetDecimalFormat("0.00");
		// Tests from the largest unit down; 5,242,880 bytes fails the GB test and passes the MB
		// test, giving "5.00 MB".
		if (size >= 1024.0 * 1024 * 1024)
		{
			return df.format(size / (1024.0 * 1024 * 1024)) + " GB";
		}
		else if (size >= 1024.0 * 1024)
		{
			return df.format(size / (1024.0 * 1024)) + " MB";
		}
		else if (size >= 1024.0)
		{
			return df.format(size / 1024.0) + " KB";
		}
		return df.format(size) + " B";
	}

	/**
	 * 作用:获取文件扩展名(最后一个"."之后的部分)，没有"."时返回空串，例如 "ZCPF-V1.11.1011.apk" -> "apk"
	 */
	public static String getExtensionName(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		if (dot < 0)
		{
			return "";
		}
		// A trailing dot yields "" as well, because substring starts past the end of the text.
		return fileName.substring(dot + 1);
	}

	private static DecimalFormat GetDecimalFormat(String pattern)
	{
		// English symbols fix the decimal separator at "." even on locales that use ",".
		return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.ENGLISH));
	}
}
