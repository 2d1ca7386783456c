/*
 * Builds its whole view in code as a single switch bound to the notification preference. The
 * switch starts from the stored value, off when the key is unset, and every toggle writes straight
 * back with apply, which saves asynchronously.
 */
package com.seltator.whatsappstatussaver.base.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.seltator.whatsappstatussaver.MainActivity;
import com.seltator.whatsappstatussaver.R;

public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = MainActivity.Companion.getSharedPref();
        String key = getString(R.string.pref_notification);
        SwitchCompat notificationSwitch = new SwitchCompat(requireContext());
        notificationSwitch.setText(R.string.notification_switch);
        notificationSwitch.setChecked(sharedPreferences.getBoolean(key, false));
        // The listener is attached after setChecked, so setting the initial state does not write
        // the preference back.
        notificationSwitch.setOnCheckedChangeListener((button, checked) -> sharedPreferences.edit().putBoolean(key, checked).apply());
        return notificationSwitch;
    }
}
