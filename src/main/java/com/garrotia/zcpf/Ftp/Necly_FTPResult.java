/*
 * Value object for one FTP transfer outcome; being Serializable lets it travel in a Bundle or
 * Intent extra.
 */
package com.garrotia.zcpf.Ftp;

import java.io.Serializable;

/**
 * FTP上传/下载结果：是否成功、耗时、传输大小。Serializable，可放入Bundle传递
 */
public class Necly_FTPResult implements Serializable
{
	/**
	 * Default false, so a result built with the no-argument constructor reads as failed until
	 * setSucceed(true).
	 */
	private boolean succeed = false;	//是否成功
	private String time = "";			//耗时
	private String size = "";			//传输大小

	public Necly_FTPResult()
	{
	}

	public Necly_FTPResult(boolean succeed, String time, String size)
	{
		this.succeed = succeed;
		this.time = time;
		this.size = size;
	}

	public boolean isSucceed()
	{
		return succeed;
	}

	public void setSucceed(boolean succeed)
	{
		this.succeed = succeed;
	}
}
