/*
 * Lists the entry names in the save folder, whose path is read from the shared preferences under
 * the pref_dir key; saveFolder also gives DownloadFragment its copy target.
 */
package com.seltator.whatsappstatussaver.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.seltator.whatsappstatussaver.MainActivity;
import com.seltator.whatsappstatussaver.R;

import java.io.File;

public class FolderFragment extends ListFragment {
    static File saveFolder(Context context) {
        return new File(MainActivity.Companion.getSharedPref().getString(context.getString(R.string.pref_dir), ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = saveFolder(requireContext()).list();
        // File.list gives null when the folder is missing or unreadable, so an empty list is shown
        // instead of failing.
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names == null ? new String[0] : names));
    }
}
