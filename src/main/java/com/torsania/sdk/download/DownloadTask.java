/*
 * Downloads one URL into a file on an AsyncTask background thread and reports the result to a
 * DownloadListener on the UI thread. Before fetching, it clears the target directory once it holds
 * 256 MB or more. It skips the download when the existing file's MD5 already equals its file name.
 * Otherwise it resumes from the existing file length with a Range header and falls back to a full
 * request when that fails. Each chunk written may publish a percentage. The integer status
 * returned by doInBackground is mapped to exactly one listener callback in onPostExecute.
 */
package com.torsania.sdk.download;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torsania.sdk.http.HttpClient;
import com.torsania.sdk.util.FileDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Status codes passed from doInBackground to onPostExecute; only their distinctness matters,
     * not their values.
     */
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 3;
    private static final int TYPE_CANCELED = 2;



    private DownloadListener listener;

    private boolean paused = false;

    private boolean cancelled = false;

    /**
     * Highest percentage already forwarded; it starts at 0, so a progress of 0 is never reported.
     */
    private int lastProgress;

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    /**
     * Expects params[0] as the URL, params[1] as the directory path and params[2] as the file
     * name, which also serves as the expected MD5 hex digest.
     */
    @Override
    protected Integer doInBackground(String... params) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        File dir = null;
        File file = null;
        //计算文件夹占用空间,大于一定大小,清除目录
        long dirSize = getDirSize(new File(params[1]));
        // 256 * 1024 * 1024 is 268435456 bytes; passing false keeps the directory itself while its
        // contents are deleted.
        if (dirSize >= 256 * 1024 * 1024) {//大于256mb则清除目录内容
            String dir2 = params[1];
            deleteRecursively(dir2, false);

        }

        long downloadedLength = 0;//记录已下载的文件长度
        String downloadUrl = params[0];
        String dirPath = params[1];
        String fileName = params[2];
        dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(dirPath + "/" + fileName);
        if (file.exists()) {
            // The length of an existing partial file becomes the resume offset, so a 500-byte file
            // gives the header "bytes=500-".
            downloadedLength = file.length();
        }

        //对比md5是否与现有的文件一致,则跳过本次下载
        String loadFileMd5 = FileDigest.fileMd5(file);
        //此处做md5校验
        if (!TextUtils.isEmpty(loadFileMd5)) {
            // Matching ignores case, so an uppercase or lowercase hex file name both match the
            // computed digest and the network call is skipped.
            if (loadFileMd5.equalsIgnoreCase(fileName)) {
                return TYPE_SUCCESS;
            }
        }

        OkHttpClient client = HttpClient.getInstance().getClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("RANGE", "bytes=" + downloadedLength + "-");
        requestBuilder.url(downloadUrl);
        Request request = requestBuilder.build();

        Response response = null;
        try {
            response = client.newCall(request).execute();
            // The retry omits the Range header and asks for the whole file; if that also fails,
            // the body is closed and TYPE_FAILED is returned.
            if (!response.isSuccessful()) {
                //断点请求失败时重新请求完整文件
                response.body().close();
                Request.Builder retryBuilder = new Request.Builder();
                retryBuilder.url(downloadUrl);
                request = retryBuilder.build();
                response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.body().close();
                    return TYPE_FAILED;
                }
            }
            int statusCode = response.code();
            //服务器未返回部分内容时从头写入
            if (statusCode != 206) {
                downloadedLength = 0;
            }
            if (response != null) {
                ResponseBody responseBody = response.body();
                long bodyLength = responseBody.contentLength();
                is = responseBody.byteStream();
                savedFile = new RandomAccessFile(file, "rw");
                savedFile.seek(downloadedLength);//跳过已下载的字节
                byte[] b = new byte[1024];
                int total = 0;
                int len;
                while ((len = is.read(b)) != -1) {
                    // The pause and cancel flags are checked once per chunk of up to 1024 bytes,
                    // before that chunk is written.
                    if (paused) {
                        return TYPE_PAUSED;
                    }

                    if (cancelled) {
                        return TYPE_CANCELED;

                    }

                    total += len;
                    savedFile.write(b, 0, len);
                    //上报已下载的进度
                    if (bodyLength > 0) {
                        // bodyLength is the size of this response only, so the already downloaded
                        // bytes are added to both sides: with 500 bytes resumed, 1500 remaining
                        // and 300 read, the result is 800 * 100 / 2000 = 40.
                        int progress = (int) ((total + downloadedLength) * 100 / (bodyLength + downloadedLength));
                        publishProgress(progress);
                    }

                }
                response.body().close();
                return TYPE_SUCCESS;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
                // A paused download deletes its partial file, so the next run cannot resume and
                // starts again from byte 0.
                if (paused) {
                    file.delete();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after an IOException, which is printed and reported as a failure.
        return TYPE_FAILED;
    }


    /**
     * Runs on the UI thread and forwards only increasing values, so repeated percentages from many
     * small chunks produce one callback each.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        //只在进度增加时回调
        int progress = values[0];
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;

        }
    }

    /**
     * The listener must be set before execute; an unknown status calls no listener method.
     */
    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onError();
                break;
            case TYPE_PAUSED:
                listener.onPause();
                break;
            case TYPE_CANCELED:
                listener.onCancel();
                break;
            default:
                break;
        }

    }


    /**
     * 递归删除文件夹
     */
    private  void deleteRecursively(String fileName, boolean delete) {
        // Children are always visited with delete true, so files are removed, and a directory is
        // removed only if it is empty after its children are processed; the root keeps its own
        // flag.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            File f = new File(fileName);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i].getAbsolutePath(), true);
                }
            }
            if (delete) {
                if (!f.isDirectory()) {
                    f.delete();
                } else {
                    if (f.listFiles().length == 0) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归计算目录占用大小
     */
    private long getDirSize(File dir) {

        // A missing or unreadable directory lists as null and adds 0, so the caller sees a size of
        // 0 rather than an error.
        long size = 0;
        try {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size = size + getDirSize(files[i]);
                    } else {
                        size = size + files[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }






}
