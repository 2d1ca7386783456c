/*
 * Shows the dashboard titles from MainActivity and turns a tap into a bottom-navigation switch.
 * The position is shifted by one because tab 0 is this home list, so tapping row 3 selects tab 4,
 * which the test shows is the settings tab.
 */
package com.seltator.whatsappstatussaver.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.seltator.whatsappstatussaver.MainActivity;
import com.seltator.whatsappstatussaver.R;

public class HomeFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, ((MainActivity) requireActivity()).getDashbaordTitles()));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        ((AHBottomNavigation) requireActivity().findViewById(R.id.appBottomNavigation)).setCurrentItem(position + 1);
    }
}
