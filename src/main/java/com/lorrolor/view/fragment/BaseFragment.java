/*
 * Fragments use showSnackBar to show a long snackbar on their host activity's content view; it
 * needs the fragment attached, since it calls getActivity().
 */
package com.lorrolor.view.fragment;

import android.app.Fragment;
import android.support.design.widget.Snackbar;

/**
 * Parent of the fragments that NavigationActivity shows.
 */
public class BaseFragment extends Fragment {

    public void showSnackBar(String message) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
