/*
 * Stand-in for the DateRangePicker dialog, which no registry here serves: a start and an end
 * calendar; the positive button reports both dates as dd-MM-yyyy.
 */
package com.ddd.daterangepicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Locale;

public class DateRangePicker extends Dialog {

    public interface OnCalenderClickListener {
        void onDateSelected(String startDate, String endDate);
    }

    private final DatePicker start, end;
    private final Button positive, negative;

    public DateRangePicker(Context context, final OnCalenderClickListener listener) {
        super(context);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        start = new DatePicker(context);
        end = new DatePicker(context);
        start.setCalendarViewShown(false);
        end.setCalendarViewShown(false);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        negative.setText(android.R.string.cancel);
        positive.setText(android.R.string.ok);
        negative.setOnClickListener(v -> dismiss());
        positive.setOnClickListener(v -> {
            dismiss();
            listener.onDateSelected(format(start), format(end));
        });
        buttons.addView(negative);
        buttons.addView(positive);
        page.addView(start);
        page.addView(end);
        page.addView(buttons);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(page);
        setContentView(scroll);
    }

    public void setBtnPositiveText(String text) {
        positive.setText(text);
    }

    public void setBtnNegativeText(String text) {
        negative.setText(text);
    }

    private static String format(DatePicker picker) {
        return String.format(Locale.US, "%02d-%02d-%04d", picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
    }
}
