/*
 * Stand-in for the Flipboard bottom sheet library, which no registry here serves: a layout that
 * shows a view over its content along the bottom edge, and a sheet of menu items in a grid.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View sheet;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dismissing always closes the sheet at once; there is no peek state to return to. */
    public void setPeekOnDismiss(boolean peekOnDismiss) {
    }

    public boolean isSheetShowing() {
        return sheet != null;
    }

    public void showWithSheetView(View view) {
        dismissSheet();
        sheet = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheet != null) {
            removeView(sheet);
            sheet = null;
        }
    }
}
