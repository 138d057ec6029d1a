/*
 * Lists the signed-in user's performance reports through UserLevelPresenter, loading further pages
 * as the list scrolls. A full-screen filter dialog lets the user pick one of a month, a year or a
 * date range. The pick is turned into a query string in param, which Apply sends to callReport and
 * pagination extends with a page number. Three presenter callbacks handle the results: success
 * replaces the list, pageination_success appends to it, and setError empties it. filter_value
 * together with the month, year and date labels lets a reopened dialog show the last pick.
 */
package com.lorrolor.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ddd.daterangepicker.DateRangePicker;
import com.lorrolor.R;
import com.lorrolor.model.UserLevelModel;
import com.lorrolor.presenter.UserLevelPresenter;
import com.lorrolor.view.adapter.User_Level_Adapter;
import com.lorrolor.view.mvp_view.UserLevelMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class UserLevelActivity extends BaseActivity implements UserLevelMVP.View, View.OnClickListener {

    UserLevelPresenter userLevelPresenter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView toolbar_title;
    RelativeLayout backlayout;
    GridLayoutManager layoutManager;
    User_Level_Adapter user_level_adapter;
    String user_id;
    ArrayList<UserLevelModel> data;
    SessionManager sessionManager;
    /**
     * Index of the last page requested, starting at 1. It rises on each load-more and is reset to
     * 1 by Reset and Apply.
     */
    int page = 1;
    ImageView filter;
    Dialog fileter_dialog;
    Typeface font;
    /**
     * Which filter is chosen: 0 none, 1 month, 2 year, 3 date range. The pickers set it and
     * filterdialogu reads it to restore the labels.
     */
    int filter_value = 0;
    /**
     * Either empty or a query string starting with "?". Only the most recent picker choice is
     * kept, because each picker overwrites it.
     */
    String param = "";
    TextView monthTV;
    String month;
    TextView yearTV;
    String year;
    TextView dateTV;
    String date;
    TextView filter_Cancel;
    TextView filter_Apply;
    private RadioGroup radioGroup;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userreports);
        sessionManager = new SessionManager(this);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        user_id = sessionManager.getSessionStringValue("login_session", "_id");

        userLevelPresenter = new UserLevelPresenter(this, this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        backlayout = toolbar.findViewById(R.id.backlayout);
        filter = toolbar.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.ic_filter);
        toolbar_title.setText(LanguageConstants.performance);

        recyclerView = findViewById(R.id.recyclerView);
        // A grid with one span acts as a single-column list.
        layoutManager = new GridLayoutManager(UserLevelActivity.this, 1);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        user_level_adapter = new User_Level_Adapter(UserLevelActivity.this, data);
        recyclerView.setAdapter(user_level_adapter);
        recyclerView.setHasFixedSize(true);

        // The first request goes out unfiltered. The progress dialog is closed by whichever
        // presenter callback answers.
        userLevelPresenter.callReport(param);
        AppConstants.page_val = 1;
        Progressdialogue.showDialog(this);
        user_level_adapter.setLoadMoreListener(new User_Level_Adapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request, so the number sent is the page being
                // fetched.
                page++;
                Log.d("load", String.valueOf(page));
                Progressdialogue.showDialog(UserLevelActivity.this);

                // Example: with no filter and page 2 the query is "?page=2". With param "?year="
                // plus a year, "&page=2" is appended instead, because the string already has a
                // "?".
                if (param.equals(""))
                    userLevelPresenter.callPagination("?" + "page=" + page);
                else
                    userLevelPresenter.callPagination(param + "&" + "page=" + page);
            }
        });

        filter.setOnClickListener(this);

        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLevelActivity.this, NavigationActivity.class));
                finish();
            }
        });
    }

    /**
     * Clearing the list on error keeps rows from an earlier filter from staying visible.
     */
    @Override
    public void setError(int status, String Message) {
        Progressdialogue.dismiss();
        showSnackBar(Message);
        data.clear();
        user_level_adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole list. It answers callReport, which is used for the first load, Reset and
     * Apply.
     */
    @Override
    public void success(int status, String message, ArrayList<UserLevelModel> userLevelModels) {
        Progressdialogue.dismiss();
        data.clear();
        data.addAll(userLevelModels);
        user_level_adapter.notifyDataChanged();
    }

    /**
     * Appends a fetched page to the rows already shown.
     */
    @Override
    public void pageination_success(int status, String message, ArrayList<UserLevelModel> userLevelModels) {
        Log.d("data_size", String.valueOf(userLevelModels.size()));
        Progressdialogue.dismiss();
        data.addAll(userLevelModels);
        user_level_adapter.notifyDataChanged();
    }

    /**
     * No more rows: the progress dialog is hidden and the list stays as it is. page keeps its
     * incremented value.
     */
    @Override
    public void pagination_empty(int status, String message) {
        Progressdialogue.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == filter) {
            filterdialogu();
        }
    }

    /**
     * Builds a new dialog on each open. It rebinds monthTV, yearTV and dateTV to the new dialog's
     * views, which the picker callbacks then write to.
     */
    public void filterdialogu() {
        fileter_dialog = new Dialog(this, android.R.style.Theme_Light);
        fileter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fileter_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemes;
        fileter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fileter_dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        fileter_dialog.setContentView(R.layout.activity_filter_all);

        ImageView bg_logo = fileter_dialog.findViewById(R.id.bg);
        Glide.with(this).load(R.drawable.splash).apply(new RequestOptions().placeholder(R.drawable.splash)).into(bg_logo);

        TextView toolbar_title = fileter_dialog.findViewById(R.id.toolbar_title);
        ImageView toolbar_back = fileter_dialog.findViewById(R.id.toolbar_back);
        RelativeLayout backlayout = fileter_dialog.findViewById(R.id.backlayout);
        Toolbar toolbar = fileter_dialog.findViewById(R.id.toolbar);
        ImageView filter = fileter_dialog.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);

        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        toolbar_back.setImageResource(R.drawable.ic_back_icon_black);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));

        monthTV = fileter_dialog.findViewById(R.id.filter_green);
        yearTV = fileter_dialog.findViewById(R.id.filter_pink);
        dateTV = fileter_dialog.findViewById(R.id.filter_black);
        filter_Cancel = fileter_dialog.findViewById(R.id.filter_Cancel);
        filter_Apply = fileter_dialog.findViewById(R.id.filter_Apply);
        radioGroup = fileter_dialog.findViewById(R.id.radioGroup);
        // The radio group from the shared filter layout is hidden, since this screen filters only
        // by month, year or date.
        radioGroup.setVisibility(View.GONE);

        toolbar_title.setText(LanguageConstants.filter);
        filter_Cancel.setText(LanguageConstants.reset);
        filter_Apply.setText(LanguageConstants.apply);
        monthTV.setText(LanguageConstants.month);
        yearTV.setText(LanguageConstants.year);
        dateTV.setText(LanguageConstants.date);

        fileter_dialog.setCanceledOnTouchOutside(true);
        fileter_dialog.setCancelable(true);
        fileter_dialog.show();
        // Restores the previous pick: the chosen label is shown in green and the other two fall
        // back to their default texts.
        if (filter_value == 1) {
            monthTV.setText(month);
            yearTV.setText(LanguageConstants.year);
            dateTV.setText(LanguageConstants.date);
            monthTV.setTextColor(getResources().getColor(R.color.green));
        } else if (filter_value == 2) {
            yearTV.setText(year);
            monthTV.setText(LanguageConstants.month);
            dateTV.setText(LanguageConstants.date);
            yearTV.setTextColor(getResources().getColor(R.color.green));
        } else if (filter_value == 3) {
            monthTV.setText(LanguageConstants.month);
            yearTV.setText(LanguageConstants.year);
            dateTV.setText(date);
            dateTV.setTextColor(getResources().getColor(R.color.green));
        }

        monthTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month_picker();
            }
        });

        yearTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year_picker();
            }
        });

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDateRangePicker();
            }
        });

        //RESET
        filter_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset drops any filter, returns to page 1 and reloads the unfiltered first page
                // before closing the dialog.
                filter_value = 0;
                yearTV.setTextColor(getResources().getColor(R.color.gray));
                dateTV.setTextColor(getResources().getColor(R.color.gray));
                monthTV.setTextColor(getResources().getColor(R.color.gray));
                param = "";
                page = 1;
                Progressdialogue.showDialog(UserLevelActivity.this);
                userLevelPresenter.callReport(param);
                fileter_dialog.dismiss();
            }
        });

        //APPLY
        filter_Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("param", param);
                // Every branch below sets page to 1, the same as this line. Apply only sends the
                // param the pickers have already built, since choosing in a picker makes no
                // request by itself.
                page = 1;
                if (filter_value == 0) {
                    page = 1;
                } else if (filter_value == 1) {
                    page = 1;
                } else if (filter_value == 2) {
                    page = 1;
                } else if (filter_value == 3) {
                    page = 1;
                }
                Progressdialogue.showDialog(UserLevelActivity.this);
                userLevelPresenter.callReport(param);
                fileter_dialog.dismiss();
            }
        });


        // Closing here leaves param, filter_value and the labels as the pickers set them.
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileter_dialog.dismiss();
            }
        });
    }

    /**
     * Month filter: selectedMonth is zero-based, so 1 is added, and values below 10 get a leading
     * zero. For example, 0 gives "01" and 9 gives "10", each followed by "-" and the year, in the
     * form the month query uses.
     */
    public void month_picker() {
        final Calendar today = Calendar.getInstance();
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override

            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.d("datepick", "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                String selectedMonth_String = "";
                // Only months 10, 11 and 12 are two digits after the +1, so only they skip the
                // zero padding.
                if ((selectedMonth + 1) == 11 || (selectedMonth + 1) == 12 || (selectedMonth + 1) == 10) {
                    selectedMonth_String = String.valueOf(selectedMonth + 1);
                    Log.d("selectedMonths :", selectedMonth_String);
                    month = selectedMonth_String + "-" + selectedYear;
                } else {
                    selectedMonth_String = "0" + (selectedMonth + 1);
                    Log.d("selectedMonth :", selectedMonth_String);
                    month = selectedMonth_String + "-" + selectedYear;
                }
                // Choosing a month replaces any year or date filter and greys out those labels.
                filter_value = 1;
                param = "?" + "month=" + month;
                monthTV.setText(month);
                yearTV.setText(LanguageConstants.year);
                dateTV.setText(LanguageConstants.date);
                monthTV.setTextColor(getResources().getColor(R.color.green));
                yearTV.setTextColor(getResources().getColor(R.color.gray));
                dateTV.setTextColor(getResources().getColor(R.color.gray));


            }

        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                .setActivatedMonth(6)
                .setMinYear(1990)
                .setActivatedYear(today.get(Calendar.YEAR))
                .setActivatedMonth(today.get(Calendar.MONTH))
                .setMaxYear(today.get(Calendar.YEAR))
                .setTitle("Select")
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        Log.d("datepick", "Selected month : " + selectedMonth);
                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.d("datepick", "Selected year : " + selectedYear);
                    }
                })
                .build()
                .show();
    }

    /**
     * Year-only picker: selectedMonth is ignored, and param becomes "?year=" followed by the
     * four-digit year.
     */
    public void year_picker() {
        final Calendar today = Calendar.getInstance();
        new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override

            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.d("datepick", " selectedYear : " + selectedYear);
                year = String.valueOf(selectedYear);
                filter_value = 2;
                param = "?" + "year=" + year;
                yearTV.setText(year);
                monthTV.setText(LanguageConstants.month);
                dateTV.setText(LanguageConstants.date);
                yearTV.setTextColor(getResources().getColor(R.color.green));
                monthTV.setTextColor(getResources().getColor(R.color.gray));
                dateTV.setTextColor(getResources().getColor(R.color.gray));
            }

        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                .setActivatedMonth(6)
                .setMinYear(1980)
                .setActivatedYear(today.get(Calendar.YEAR))
                .setActivatedMonth(today.get(Calendar.MONTH))
                .setMaxYear(today.get(Calendar.YEAR))
                .setTitle("Select")
                .showYearOnly()
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        Log.d("datepick", "Selected month : " + selectedMonth);
                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.d("datepick", "Selected year : " + selectedYear);
                    }
                })
                .build()
                .show();
    }


    /**
     * Date-range filter: the start and end strings from DateRangePicker go into from_date and
     * to_date exactly as given. The label joins them with " to ".
     */
    private void initDateRangePicker() {

        DateRangePicker dateRangePicker = new DateRangePicker(UserLevelActivity.this, new DateRangePicker.OnCalenderClickListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                Log.d("date", startDate + ", " + endDate);
                date = startDate + " to " + endDate;
                filter_value = 3;
                param = "?from_date=" + startDate + "&to_date=" + endDate;
                monthTV.setText(LanguageConstants.month);
                yearTV.setText(LanguageConstants.year);
                dateTV.setText(date);
                dateTV.setTextColor(getResources().getColor(R.color.green));
                yearTV.setTextColor(getResources().getColor(R.color.gray));
                monthTV.setTextColor(getResources().getColor(R.color.gray));
            }
        });
        // The button texts are set after show, on the picker that is already open.
        dateRangePicker.show();
        dateRangePicker.setBtnPositiveText("apply");
        dateRangePicker.setBtnNegativeText("nope");
    }
}
