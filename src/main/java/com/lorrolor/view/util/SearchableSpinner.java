package com.lorrolor.view.util;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * The country-code picker of the login and profile screens. Like any Spinner, a new list selects
 * its first entry, so a code is chosen before the user opens the list.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
