/*
 * Material bottom sheet whose content is a view built by the caller and passed to the constructor.
 */
package com.solmenia.agent.Utilities.BottomSheetUtilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet showing the view it is given.
 */
public class BottomSheetCustomDialog extends BottomSheetDialogFragment {
    private final View view;

    public BottomSheetCustomDialog(View view) {
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container go unused, and every call returns that same view.
        return view;
    }
}
