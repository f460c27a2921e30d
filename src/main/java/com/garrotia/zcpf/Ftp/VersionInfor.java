/*
 * Holds metadata for an app version and parses it from a text file. LoadData reads a GB2312 file
 * of "Key:Value;" lines into the public fields until it reaches the UpdateLog key. It then takes
 * every remaining line unchanged as the rest of the log. m_IsDataOK becomes true only when that
 * key was found and no error occurred, and UpdateView checks it before trusting the other fields.
 * Reset restores empty defaults.
 */
package com.garrotia.zcpf.Ftp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so an instance can be put into a Bundle or an Intent extra.
 */
public class VersionInfor implements Serializable
{
  //================变量===============
  String Tag = "VersionInFor："+"----------->>>>>>";
  /**
   * Stays false unless LoadData reaches the UpdateLog key without an exception.
   */
  public boolean m_IsDataOK = false;
  public boolean m_IsForceUpdate;
  public boolean m_IsCheckFileMD5;
  public boolean m_IsAutoUpdateBackground;
  public Long  m_FileSize;
  public String m_Md5;
  public String m_VersionCode;
  public String m_VersionName;
  public String m_UpdateLog;

  //===================标签名====================
  public static final String DataTitle_IsForceUpdate = "IsForceUpdate";
  public static final String DataTitle_IsCheckFileMD5 = "IsCheckFileMD5";
  public static final String DataTitle_IsAutoUpdateBackground = "IsAutoUpdateBackground";
  public static final String DataTitle_FileSize = "FileSize";
  public static final String DataTitle_Md5 = "Md5";
  public static final String DataTitle_VersionCode = "VersionCode";
  public static final String DataTitle_VersionName = "VersionName";
  public static final String DataTitle_UpdateLog = "UpdateLog";

  //===============方法================

  public VersionInfor()
  {
    Reset();
  }

  /**
   * Sets every field to an empty or false default. LoadData does not call it, so fields missing
   * from a file keep their previous values.
   */
  public void Reset()
  {
    m_IsDataOK = false;
    m_IsForceUpdate = false;
    m_IsCheckFileMD5 = false;
    m_IsAutoUpdateBackground = false;
    m_FileSize = 0L;
    m_Md5 ="";
    m_VersionCode ="";
    m_VersionName = "";
    m_UpdateLog = "";

  }
  /**
   * Returns early with m_IsDataOK false when the file does not exist.
   */
  public void LoadData(String FilePath, String FileName, String Fenge)
  {
      m_IsDataOK = false;
      int FirstIndex = -1;

      File file = new File(FilePath, FileName);
      if (file.exists() == false)
          return;

      try {
          List<String> list = new ArrayList<String>();
          InputStream instream = new FileInputStream(file);
          // The file is decoded as GB2312; text in any other encoding may come out garbled.
          BufferedReader reader = new BufferedReader(new InputStreamReader(instream, "GB2312"));
          String	line = "";

          // =============不断读取文件，将其存入到List中============
          while ((line = reader.readLine()) != null)
          {
              // All lines are read first, so the log section can later be taken from the list by
              // index.
              list.add(line);
          }
          reader.close();

          /**
           * 判断数据是否符合要求
           */
          for (int i = 0; i < list.size(); i ++)
          {
              String lineStr = list.get(i);
              String[] items = null;
              try
              {
                  // A value that contains ':' keeps only the part before its second colon; for
                  // example, "VersionName:1:2" gives "1". Split drops trailing empty strings, so
                  // "Md5:" yields a single item.
                  items = lineStr.split(":");
                  if ( (items.length > 1 )&&( items[1].endsWith(";")) )
                  {
                      // Strips one trailing ';'. For example, "IsForceUpdate:1;" gives items[1] =
                      // "1", so the flag becomes true.
                      items[1] = items[1].substring(0, items[1].length()-1);
                  }

                  // Lines with an unknown key, blank lines included, fall to default and are
                  // skipped.
                  switch (items[0])
                  {
                      case DataTitle_IsForceUpdate:
                          m_IsForceUpdate = (items[1].trim().equals("1")) ? true : false;
                          break;

                      case DataTitle_IsCheckFileMD5:
                          m_IsCheckFileMD5 = items[1].trim().equals("1") ? true : false;
                          break;

                      case DataTitle_IsAutoUpdateBackground:
                          m_IsAutoUpdateBackground = items[1].trim().equals("1") ? true : false;
                          break;

                      case DataTitle_FileSize:
                          // A non-numeric size throws NumberFormatException, which the catch below
                          // turns into a failed load.
                          m_FileSize = Long.valueOf(items[1].trim());
                          break;

                      case DataTitle_Md5:
                          m_Md5 = items[1].trim().toUpperCase();
                          break;

                      case DataTitle_VersionCode:
                          m_VersionCode = items[1].trim();
                          break;

                      case DataTitle_VersionName:
                          m_VersionName = items[1].trim();
                          break;

                      case DataTitle_UpdateLog:
                          // 日志标签后可以没有内容
                          try
                          {
                              // For "UpdateLog:" alone, items has one element, so items[1] throws
                              // here and the log starts empty instead of failing the load.
                              m_UpdateLog = items[1].trim();
                          }
                          catch (Exception e1)
                          {
                              m_UpdateLog = "";
                          }
                          break;

                      default:
                          break;

                  }

              }
              catch (Exception e)
              {
                  // Any other known key without a value, such as "Md5:", ends up here: the load
                  // fails and later lines are not read.
                  m_IsDataOK = false;
                  Log.e(Tag, e.toString());
                  return;
              }

              // Scanning stops at the first UpdateLog line; everything after it is log text, not
              // key lines.
              if ( items[0].equals(DataTitle_UpdateLog) )
              {
                  FirstIndex = i;
                  break;
              }
          }

          //================搞定更新日志==================
          if ( FirstIndex >= 0 )
          {
              // A line break is added only when the UpdateLog line itself carried text.
              if ( m_UpdateLog.trim().equals("") == false )
              {
                  m_UpdateLog += "\n";
              }

              // Later lines are copied unchanged, colons and semicolons included. For example,
              // "UpdateLog:a" followed by "b" and "c" builds "a\nb\nc\n", which is trimmed below
              // to "a\nb\nc".
              for (int i = FirstIndex + 1; i < list.size(); i++)
              {
                  m_UpdateLog += list.get(i)+"\n";
              }

              if ( m_UpdateLog.endsWith("\n") )
              {
                  m_UpdateLog = m_UpdateLog.substring(0, m_UpdateLog.length() - 1);
              }

              // Reached only when the UpdateLog key was present; a file without it still fills the
              // fields but leaves m_IsDataOK false.
              m_IsDataOK = true;
          }
      }
      catch (Exception e)
      {
          // Covers read and decoding errors, so a partly parsed file is always reported as not
          // loaded.
          m_IsDataOK = false;
          Log.e(Tag, e.toString());
      }
  }
}
