/*
 * Extracts tar and zip archives into folders, and builds zip archives from files and folder trees.
 * Both extractors check each entry's canonical path against the target folder with isInsideDir and
 * stop at the first entry that lands outside it. The tar extractor reports failure by returning
 * false, while the zip extractor throws. The public zip builders pass through path-to-File
 * overloads into the two File-based methods. Those methods own a ZipOutputStream and hand each
 * source to a private recursive method that writes one entry per file or empty folder, with names
 * relative to the source's parent.
 */
package com.torsania.player.sdk.util;

import android.text.TextUtils;

import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * zip或者tar解压缩工具类
 */

public class ZipUtils {

    /**
     * Chunk size, in bytes, for copying a source file into the zip stream in the private zipFile.
     */
    private static final int KB = 1024;

    /**
     * Copies each file entry to directoryPath/entryName, creating parent folders as needed. Any
     * IOException, including an entry that escapes the folder, is printed and turned into false.
     * Files written before the failure stay on disk. Data is copied one byte at a time, and the
     * inner loop stops when read returns -1, which it treats as the end of the current entry.
     */
    public static boolean extTarFileList(String tarFileName, String directoryPath) {
        OutputStream outputStream = null;
        TarInputStream inputStream = null;

        try {
            FileInputStream fileInputStream = new FileInputStream(new File(tarFileName));
            inputStream = new TarInputStream(fileInputStream);
            TarEntry entryZip;
            while ((entryZip = inputStream.getNextEntry()) != null) {
                // Directory entries are skipped and nothing is created for them.
                if (entryZip.isDirectory()) {
                    continue;
                }
                System.out.println(entryZip.getName());
                // The entry name is joined onto directoryPath as the output path, so it is checked against
                // that directory before any folder or file is created.
                File outFile = new File(directoryPath, entryZip.getName());
                // Appending "." makes the canonical base the folder itself. Example: with
                // directoryPath /data/out and entry "../x", outFile resolves to /data/x, which is
                // not under /data/out/, so extraction stops and the method returns false.
                if (!isInsideDir(new File(directoryPath, "."), outFile)) {
                    throw new IOException("Entry is outside of the target dir: " + entryZip.getName());
                }

                // outFile always has a parent here because it was built under directoryPath. The
                // mkdirs result is ignored, and if the folder is still missing, the
                // FileOutputStream below throws.
                File parent = new File(outFile.getParent());
                parent.mkdirs();
                // The stream is replaced for each entry, so only the entry being written at the
                // time of an exception is left for the finally block to close.
                outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
                int ch;
                while ((ch = inputStream.read()) != -1) {
                    outputStream.write(ch);
                }
                // Closing per entry flushes the buffer into that file before the next entry reuses
                // the variable.
                outputStream.close();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(outputStream);
            CloseUtils.closeIO(inputStream);
        }
        return true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The target counts as
     * inside when it equals the base or starts with the base plus a separator. The separator stops
     * /data/out2 from passing as inside /data/out. Throws IOException if a path can't be made
     * canonical.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Returns true for null, for the empty string and for all-whitespace text. Used only to decide
     * whether an entry name needs a separator before the file name.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 解压到当前文件夹
     */
    public static void unzipToCurrentDir(File file) throws IOException {
        // The zip's own folder is the extraction target. Unlike the tar extractor, this method
        // creates directory entries and reports every problem as an exception rather than a return
        // value.
        String currentDir = file.getParent();
        if (file.exists()) {
            // Built the same way as in extTarFileList, so the canonical base is currentDir itself.
            File baseDir = new File(currentDir + File.separator + ".");
            // The archive is opened before the try block, and the finally block below closes it
            // even when an entry escapes the folder.
            ZipFile zipFile = new ZipFile(file);
            try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry element = entries.nextElement();
                Logger.i("ZipUtils", "解压出" + element.getName());
                // Directory entries get the same containment check as files before they are
                // created.
                if (element.isDirectory()) {
                    String name = element.getName();
                    String absPath = currentDir + File.separator + name;
                    File tmpFile = new File(absPath);
                    if (!isInsideDir(baseDir, tmpFile)) {
                        throw new IOException("Entry is outside of the target dir: " + name);
                    }
                    tmpFile.mkdirs();
                    continue;
                }
                //可能没有文件夹
                File srcFile = new File(currentDir + File.separator + element.getName());
                if (!isInsideDir(baseDir, srcFile)) {
                    throw new IOException("Entry is outside of the target dir: " + element.getName());
                }
                // Parent folders are created only when the file is new. An existing file already
                // has its folder.
                if (!srcFile.exists()) {
                    String name = srcFile.getParent();
                    File parentDir = new File(name);
                    parentDir.mkdirs();
                }
                // createNewFile does nothing when the file exists, and the FileOutputStream below
                // then truncates it, so existing files are overwritten.
                srcFile.createNewFile();
                InputStream stream = zipFile.getInputStream(element);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(srcFile);
                    // Only readIndex bytes are written because the last read may fill part of the
                    // buffer. Example: a 20000-byte entry is written as 8192, 8192 and 3616 bytes.
                    byte[] byteArr = new byte[1024 * 8];
                    int readIndex = 0;
                    while ((readIndex = stream.read(byteArr)) != -1) {
                        outputStream.write(byteArr, 0, readIndex);
                    }
                    stream.close();
                    outputStream.close();
                } finally {
                    CloseUtils.closeIO(stream);
                    CloseUtils.closeIO(outputStream);
                }
            }
            } finally {
                zipFile.close();
            }
        } else {
            // A missing archive raises an unchecked exception, not an IOException, so callers
            // catching IOException won't see it.
            throw new RuntimeException("zip文件不存在");
        }
    }


    /**
     * 压缩文件
     *
     * @param srcFilePath 待压缩文件路径
     * @param zipFilePath 压缩后的文件路径
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFile(final String srcFilePath,
                                  final String zipFilePath)
            throws IOException {
        // These overloads only fill in a null comment or turn paths into File objects before
        // delegating.
        return zipFile(srcFilePath, zipFilePath, null);
    }

    /**
     * 压缩文件
     *
     * @param srcFilesPath 待压缩文件路径集合
     * @param zipFilePath  压缩后的文件路径
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFiles(final Collection<File> srcFilesPath,
                                   final String zipFilePath)
            throws IOException {
        return zipFiles(srcFilesPath, zipFilePath, null);
    }

    /**
     * 压缩文件
     *
     * @param srcFilePath 待压缩文件路径
     * @param zipFilePath 压缩后的文件路径
     * @param comment     压缩文件的注释
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFile(final String srcFilePath,
                                  final String zipFilePath,
                                  final String comment)
            throws IOException {
        return zipFile(
                TorsaNiaFileUtil.getFileByPath(srcFilePath),
                TorsaNiaFileUtil.getFileByPath(zipFilePath),
                comment
        );
    }

    /**
     * 压缩文件
     *
     * @param srcFilesPath 待压缩文件路径
     * @param zipFilePath  压缩后的文件路径
     * @param comment      压缩文件的注释
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFiles(final Collection<File> srcFilesPath,
                                   final String zipFilePath,
                                   final String comment)
            throws IOException {
        return zipFiles(srcFilesPath, TorsaNiaFileUtil.getFileByPath(zipFilePath), comment);
    }

    /**
     * 压缩文件
     *
     * @param srcFile foo/Test.java -> foo/Test.java.zip
     * @param zipFile The path of ZIP file.
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFile(final File srcFile, final File zipFile)
            throws IOException {
        return zipFile(srcFile, zipFile, null);
    }

    /**
     * 压缩文件
     *
     * @param srcFiles foo/a/a.java -> foo.zip/a/a.java
     *                 foo/b/b.java -> foo.zip/b/b.java
     *                 foo/c/c.java -> foo.zip/c/c.java
     * @param zipFile  The path of ZIP file.
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFiles(final Collection<File> srcFiles,
                                   final File zipFile)
            throws IOException {
        return zipFiles(srcFiles, zipFile, null);
    }

    /**
     * 压缩文件
     *
     * @param srcFile foo/Test.java -> foo/Test.java.zip
     * @param zipFile The path of ZIP file.
     * @param comment The comment.
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFile(final File srcFile,
                                  final File zipFile,
                                  final String comment)
            throws IOException {
        // Null arguments return false before any output file is created.
        if (srcFile == null || zipFile == null) return false;
        ZipOutputStream zos = null;
        try {
            // Opening the stream creates or truncates zipFile. An empty rootPath makes names start
            // at the source's own name: foo/Test.java becomes "Test.java", and a folder foo
            // holding a/a.java becomes "foo/a/a.java".
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            // The private recursion returns false only when a nested call does, and its leaf cases
            // return true, so this returns true unless an exception is thrown.
            return zipFile(srcFile, "", zos, comment);
        } finally {
            if (zos != null) {
                // Closing a ZipOutputStream finishes the archive by writing its central directory.
                CloseUtils.closeIO(zos);
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param srcFiles foo/a/a.java -> foo.zip/a/a.java
     *                 foo/b/b.java -> foo.zip/b/b.java
     *                 foo/c/c.java -> foo.zip/c/c.java
     * @param zipFile  The path of ZIP file.
     * @param comment  The comment.
     * @return {@code true}: 压缩成功<br>{@code false}: 压缩失败
     * @throws IOException IO错误时抛出
     */
    public static boolean zipFiles(final Collection<File> srcFiles,
                                   final File zipFile,
                                   final String comment)
            throws IOException {
        // A null collection returns false. An empty one still produces a zip file with no entries
        // and returns true.
        if (srcFiles == null || zipFile == null) return false;
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            for (File srcFile : srcFiles) {
                // All sources share one stream, so two sources with the same file name produce the
                // same entry name, and putNextEntry throws a ZipException for the duplicate.
                if (!zipFile(srcFile, "", zos, comment)) return false;
            }
            return true;
        } finally {
            if (zos != null) {
                // finish writes the central directory before the stream is closed, including after
                // an early false or an exception.
                zos.finish();
                CloseUtils.closeIO(zos);
            }
        }
    }

    private static boolean zipFile(final File srcFile,
                                   final String rootPath,
                                   final ZipOutputStream zos,
                                   final String comment)
            throws IOException {
        // Builds the entry name by joining names. Example: rootPath "" with "foo" gives "foo",
        // then "foo" with "a.java" gives "foo" + separator + "a.java".
        String tmpRootPath = rootPath + (isSpace(rootPath) ? "" : File.separator) + srcFile.getName();
        if (srcFile.isDirectory()) {
            // listFiles returns null when the folder can't be listed, and that case falls through
            // to the empty-folder branch.
            final File[] fileList = srcFile.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File file : fileList) {
                    if (!zipFile(file, tmpRootPath, zos, comment)) {
                        return false;
                    }
                }
            } else {
                // Only empty folders get their own entry, marked by the trailing "/". Non-empty
                // folders appear only through the paths of their files.
                ZipEntry entry = new ZipEntry(tmpRootPath + "/");
                // The comment is set on each entry, not on the archive, and is skipped when null
                // or empty.
                if (!TextUtils.isEmpty(comment)) {
                    entry.setComment(comment);
                }
                zos.putNextEntry(entry);
                zos.closeEntry();
            }
        } else {
            BufferedInputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(srcFile));

                ZipEntry entry = new ZipEntry(tmpRootPath);
                if (!TextUtils.isEmpty(comment)) {
                    entry.setComment(comment);
                }
                zos.putNextEntry(entry);
                byte buffer[] = new byte[KB];
                int len;
                while ((len = is.read(buffer, 0, KB)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            } finally {
                // Only the source file is closed here. The zip stream stays open for the next
                // entry and is closed by the public caller.
                CloseUtils.closeIO(is);
            }
        }
        return true;
    }
}
