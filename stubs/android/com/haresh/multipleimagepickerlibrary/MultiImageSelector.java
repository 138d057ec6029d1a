/*
 * Stand-in for the MultiImageSelector image picker, which no registry here serves: it lets the
 * user pick pictures from the device's gallery and returns their file paths under EXTRA_RESULT,
 * to the request code the screen gave.
 */
package com.haresh.multipleimagepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_COUNT = "max_select_count";

    private int count = 9;
    private boolean single;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The gallery app offers its own camera where it has one. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    /** The earlier choice is not shown again: each pick starts afresh. */
    public MultiImageSelector origin(ArrayList<String> images) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_COUNT, single ? 1 : count);
        activity.startActivityForResult(intent, requestCode);
    }
}
