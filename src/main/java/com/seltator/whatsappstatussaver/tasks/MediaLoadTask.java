/*
 * Scans the messenger status folder on a background thread and publishes the paths to
 * MainActivity. doInBackground lists the non-hidden files, newest modification first, and
 * onPostExecute stores the result on the main thread.
 */
package com.seltator.whatsappstatussaver.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import com.seltator.whatsappstatussaver.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public final class MediaLoadTask extends AsyncTask<String, Void, ArrayList<String>> {
    public MediaLoadTask(MainActivity mainActivity) {
    }

    @Override
    protected ArrayList<String> doInBackground(String... strings) {
        // Hidden files such as a .nomedia marker are skipped; listFiles gives null if the folder
        // is missing or unreadable, which leaves an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles(file -> !file.isHidden());
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            // Example: a.jpg at 1000000 ms and b.mp4 at 2000000 ms sort to b.mp4, then a.jpg.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    @Override
    protected void onPostExecute(ArrayList<String> paths) {
        MainActivity.Companion.setMediaPaths(paths);
    }
}
