/*
 * Stand-in for the MonthPicker dialog, which no registry here serves: a dialog with a month and a
 * year wheel (or the year alone) that reports the chosen month (0-based) and year.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int month, year, minYear = 1900, maxYear = 2100;
        private String title;
        private boolean yearOnly;
        private OnMonthChangedListener monthChanged;
        private OnYearChangedListener yearChanged;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            monthChanged = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            yearChanged = listener;
            return this;
        }

        public MonthPickerDialog build() {
            LinearLayout wheels = new LinearLayout(context);
            final NumberPicker months = new NumberPicker(context);
            months.setMinValue(0);
            months.setMaxValue(11);
            months.setDisplayedValues(new DateFormatSymbols().getShortMonths());
            months.setValue(month);
            months.setOnValueChangedListener((picker, old, now) -> {
                if (monthChanged != null) {
                    monthChanged.onMonthChanged(now);
                }
            });
            final NumberPicker years = new NumberPicker(context);
            years.setMinValue(minYear);
            years.setMaxValue(maxYear);
            years.setValue(year);
            years.setOnValueChangedListener((picker, old, now) -> {
                if (yearChanged != null) {
                    yearChanged.onYearChanged(now);
                }
            });
            if (!yearOnly) {
                wheels.addView(months);
            }
            wheels.addView(years);
            return new MonthPickerDialog(new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (d, w) -> listener.onDateSet(months.getValue(), years.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create());
        }
    }
}
