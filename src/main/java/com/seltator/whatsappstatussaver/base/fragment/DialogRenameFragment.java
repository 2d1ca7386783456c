/*
 * An empty dialog fragment that only declares a one-method rename callback interface for
 * listeners.
 */
package com.seltator.whatsappstatussaver.base.fragment;

import androidx.fragment.app.DialogFragment;

public class DialogRenameFragment extends DialogFragment {
    public interface OnCompleteListener {
        void renameFromDialog();
    }
}
