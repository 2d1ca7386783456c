/*
 * Lists status files by file name and copies the tapped one into the save folder. The path list is
 * taken from MainActivity once, when the fragment object is constructed, and names are built from
 * it in the same order, so a row position indexes paths directly. Each copy reports either the
 * target folder or the IOException text in a toast.
 */
package com.seltator.whatsappstatussaver.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.seltator.whatsappstatussaver.MainActivity;
import com.seltator.whatsappstatussaver.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

public class DownloadFragment extends ListFragment {
    private final ArrayList<String> paths = MainActivity.Companion.getMediaPaths();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        for (String path : this.paths) {
            names.add(new File(path).getName());
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        File status = new File(this.paths.get(position));
        File folder = FolderFragment.saveFolder(requireContext());
        Toast toast;
        try {
            // REPLACE_EXISTING makes saving the same status twice overwrite the earlier copy
            // instead of failing with FileAlreadyExistsException.
            Files.copy(status.toPath(), new File(folder, status.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            toast = Toasty.success(requireContext(), getString(R.string.saved_to, folder.getPath()), Toast.LENGTH_SHORT, true);
        } catch (IOException e) {
            toast = Toasty.error(requireContext(), e.toString(), Toast.LENGTH_SHORT, true);
        }
        toast.show();
    }
}
