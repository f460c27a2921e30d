/*
 * Recursive file helpers for a local folder: one sums the sizes of all files below it, and one
 * empties it but keeps the folder itself.
 */
package com.garrotia.zcpf.Utils;

import java.io.File;

/**
 * 本地文件工具：目录大小、清空目录
 */
public class ExportUtil
{
    /**
     * 作用:计算目录(含子目录)中所有文件的字节数；目录不存在时为0
     */
    public static long getDirSizes(String path)
    {
        return getFileSizes(new File(path));
    }

    private static long getFileSizes(File file)
    {
        // A path that does not exist counts as 0 bytes instead of raising an error.
        if (!file.exists())
        {
            return 0;
        }
        if (file.isFile())
        {
            // Only regular files add bytes; directories add just what their contents sum to.
            return file.length();
        }

        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be read, so that subtree counts as 0.
        if (files != null)
        {
            for (File f : files)
            {
                size = size + getFileSizes(f);
            }
        }
        return size;
    }

    /**
     * 作用:删除目录中的所有文件和子目录，目录本身保留
     */
    public static void DeleteAllFile(String path)
    {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // A path that is missing or not a directory gives null, and nothing is deleted.
        if (files == null)
        {
            return;
        }
        for (File f : files)
        {
            DeleteFile(f);
        }
    }

    private static void DeleteFile(File file)
    {
        // Contents are deleted before the directory itself, because File.delete only removes an
        // empty directory.
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (files != null)
            {
                for (File f : files)
                {
                    DeleteFile(f);
                }
            }
        }
        // The result of delete is not checked, so a file that cannot be removed is left in place
        // without notice.
        file.delete();
    }
}
