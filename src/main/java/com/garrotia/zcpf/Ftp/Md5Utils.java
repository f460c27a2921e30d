/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB blocks, so memory use does
 * not grow with file size. Any error yields an empty string instead of an exception.
 */
package com.garrotia.zcpf.Ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5校验
 */
public class Md5Utils
{
	/**
	 * 作用:计算文件的MD5，返回32位小写十六进制字符串；读取失败时返回空串
	 */
	public static String getFileMD5(File file)
	{
		InputStream in = null;
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1)
			{
				// Only the first len bytes are fed in; the final read usually fills the buffer
				// only in part.
				digest.update(buffer, 0, len);
			}

			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest())
			{
				// b & 0xff maps the signed byte to 0..255 so %02x gives two digits; byte -1
				// becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			// Also covers a missing or unreadable file, so callers must treat "" as a failure.
			return "";
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
