/*
 * Deletes log files older than seven days from the directory passed in the "extra_log_dir" extra.
 * Each file's date is read from the start of its name. Matching files are collected first and
 * deleted only after the whole listing has been checked.
 */
package com.torsania.player.sdk.dataRepository.local;

import android.app.IntentService;
import android.content.Intent;

import com.torsania.player.sdk.util.Logger;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CleanLogIntentService extends IntentService {

    public CleanLogIntentService() {
        super("CleanLogService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String logDir = intent.getStringExtra("extra_log_dir");
        File logDirFile = new File(logDir);
        if (!logDirFile.exists() || !logDirFile.isDirectory()) {
            Logger.e("CleanLogFileService", "clean log service: log dir not exist!");
            return;
        }
        // Files are gathered here and deleted after the loop, so deletion never overlaps the date
        // checks.
        List<File> needDeleteFiles = new ArrayList<>();
        File[] files = logDirFile.listFiles();
        for (File file : files) {
            String name = file.getName();
            //file name is "date_time.log"
            final String[] fileNameSplit = name.split("_");
            String dateStr = fileNameSplit[0];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            //only compare date
            try {
                // parse(String) reads the leading yyyy-MM-dd and ignores the rest of the name, so
                // "_time.log" does not cause a failure; a name that does not start with a date
                // throws and is only logged, which means the file is kept.
                Date date = sdf.parse(name);
                long timeGap = System.currentTimeMillis() - date.getTime();
                // 7 * 24 * 3600 * 1000 = 604,800,000 ms, which fits in an int; a file dated in the
                // future gives a negative gap and is never deleted.
                if (timeGap > 0 && timeGap > 7 * 24 * 3600 * 1000) {
                    needDeleteFiles.add(file);
                }
            } catch (ParseException e) {
                Logger.e("CleanLogFileService", "clean log service: ", e);
            }
        }

        if (needDeleteFiles.size() > 0) {
            for (File needDeleteFile : needDeleteFiles) {
                needDeleteFile.delete();
                Logger.i("CleanLogFileService", "onHandleIntent: delete a log file");
            }
        }
    }
}
