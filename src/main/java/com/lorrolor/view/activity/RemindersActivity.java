/*
 * Lists reminder posts through ReminderPresenter, with paging and a full-screen colour filter
 * dialog. onCreate picks a typeface from the stored language code, wires the toolbar and adapter,
 * and issues the first unfiltered request. The presenter answers through success (replace),
 * pageination_success (append), pagination_empty, setEventEmpty (clear) or setError. Two fields
 * carry state between requests: param holds the active filter query fragment and page the last
 * page asked for, and load-more builds its query from both. filterdialogu edits filter_value, and
 * only its Apply button turns that into a new param and a fresh page-1 request.
 */
package com.lorrolor.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.ReminderPresenter;
import com.lorrolor.view.adapter.RemaindersAdapter;
import com.lorrolor.view.mvp_view.ReminderMvp;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class RemindersActivity extends BaseActivity implements ReminderMvp.View {

    ReminderPresenter reminderPresenter;
    RemaindersAdapter remaindersAdapter;
    RecyclerView remainders_recyclerview;
    ArrayList<MyPostModel> remaindersArrayList;
    TextView toolbar_title;
    RelativeLayout backlayout;
    Typeface font;
    RelativeLayout content;
    ImageView toolbar_back, filter;
    SessionManager sessionManager;
    /**
     * Rebuilt on every filterdialogu call; the listeners inside it dismiss whichever instance is
     * current.
     */
    Dialog fileter_dialog;
    /**
     * filter_value: 0 is reset, 1 to 3 are the colour options sent as category_id, and 4 is the
     * option labelled "all". It outlives the dialog, so the next opening highlights the last
     * choice. page is the last page requested for the current param.
     */
    int filter_value = 0, page = 1;
    /**
     * Query fragment for the active filter, either empty or "&category_id=N". Load-more appends
     * "&page=" plus the page number to it.
     */
    String param;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainders_list);
        ImageView bg=findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg).apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        sessionManager = new SessionManager(this);
        // Codes "1", "2" and "3" each map to a bundled font asset; any other stored value falls
        // back to the same Montserrat file as "2".
        if (sessionManager.getSessionStringValue("login_session", "_language").equals("1"))
        {
            font = Typeface.createFromAsset(getAssets(), "font/bamini.ttf");
        }  else if (sessionManager.getSessionStringValue("login_session", "_language").equals("2"))
        {
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        } else if (sessionManager.getSessionStringValue("login_session", "_language").equals("3"))
        {
            font = Typeface.createFromAsset(getAssets(), "font/devnew.ttf");
        }else{
            font = Typeface.createFromAsset(getAssets(), "font/montserrat_regular.ttf");
        }
        reminderPresenter = new ReminderPresenter(this,this);
        remainders_recyclerview = findViewById(R.id.remainders_recyclerview);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_back = findViewById(R.id.toolbar_back);
        backlayout = findViewById(R.id.backlayout);
        filter = findViewById(R.id.filter);
        content = findViewById(R.id.content);
        // Fixed size lets RecyclerView skip re-measuring itself when items change, because its own
        // size does not depend on the content.
        remainders_recyclerview.setHasFixedSize(true);
        GridLayoutManager linearLayoutManager;
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            linearLayoutManager = new GridLayoutManager(this, 1);
        } else {
            linearLayoutManager = new GridLayoutManager(this, 1);
        }
        remaindersArrayList = new ArrayList<>();
        remainders_recyclerview.setLayoutManager(linearLayoutManager);
        remainders_recyclerview.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // scrolling parent.
        remainders_recyclerview.setNestedScrollingEnabled(false);
        remaindersAdapter = new RemaindersAdapter(this, remaindersArrayList);
        remainders_recyclerview.setAdapter(remaindersAdapter);
        toolbar_title.setText(LanguageConstants.reminder);

        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterdialogu();
            }
        });

        // An empty param means the first request carries no category filter.
        param = "";
        Progressdialogue.showDialog(this);
        reminderPresenter.callReminder(param);

        remaindersAdapter.setLoadMoreListener(new RemaindersAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with param "&category_id=2" and page 1, the first load-more sends
                // "&category_id=2&page=2". With no filter it sends "&page=2".
                page += 1;
                Progressdialogue.showDialog(RemindersActivity.this);
                reminderPresenter.callReminderpagination(param + "&page=" + page);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setError(int Status_code,String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void success(int Status_code, String message, ArrayList<MyPostModel> list) {
        Progressdialogue.dismiss();
        // Full loads, including every Apply, replace the list so that results from an earlier
        // filter do not linger.
        remaindersArrayList.clear();
        remaindersArrayList.addAll(list);
        remaindersAdapter.notifyDataChanged();
    }

    @Override
    public void pageination_success(int Status_code, String message, ArrayList<MyPostModel> list) {
        Progressdialogue.dismiss();
        // Appends one more page for the current param to the list already shown.
        remaindersArrayList.addAll(list);
        remaindersAdapter.notifyDataChanged();
    }

    @Override
    public void pagination_empty(int Status_code, String message) {
        // End of pages: closes the progress dialog and leaves the list as it is.
        Progressdialogue.dismiss();
    }

    @Override
    public void setEventEmpty(int Status_code,String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
        remaindersArrayList.clear();
        remaindersAdapter.notifyDataSetChanged();
    }


    /**
     * Builds and shows a full-screen filter dialog. The four options act like radio buttons:
     * tapping one stores its value in filter_value and greys the other three. Reset greys all four
     * and stores 0, and nothing is requested until Apply. Back only closes the dialog, but any
     * option tapped before that stays in filter_value.
     */
    public void filterdialogu()
    {
        fileter_dialog = new Dialog(this, android.R.style.Theme_Light);
        fileter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fileter_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemes;
        // A transparent window background plus a MATCH_PARENT window lets the dialog's own layout,
        // with its image loaded below, fill the whole screen.
        fileter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = fileter_dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        fileter_dialog.setContentView(R.layout.activity_filter);
        TextView toolbar_title = fileter_dialog.findViewById(R.id.toolbar_title);
        ImageView toolbar_back = fileter_dialog.findViewById(R.id.toolbar_back);
        RelativeLayout backlayout = fileter_dialog.findViewById(R.id.backlayout);
        Toolbar toolbar = fileter_dialog.findViewById(R.id.toolbar);
        ImageView filter = fileter_dialog.findViewById(R.id.filter);
        filter.setImageResource(R.drawable.logo_small);
        // Replaced a few lines below by the localized LanguageConstants.filter text.
        toolbar_title.setText("Filter");
        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        toolbar_back.setImageResource(R.drawable.ic_back_icon_black);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        TextView filter_green = fileter_dialog.findViewById(R.id.filter_green);
        TextView filter_pink = fileter_dialog.findViewById(R.id.filter_pink);
        TextView filter_black = fileter_dialog.findViewById(R.id.filter_black);
        TextView filter_MyPost = fileter_dialog.findViewById(R.id.filter_MyPost);
        TextView filter_Cancel = fileter_dialog.findViewById(R.id.filter_Cancel);
        TextView filter_Apply = fileter_dialog.findViewById(R.id.filter_Apply);
        ImageView bg = fileter_dialog.findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.splash).apply(new RequestOptions().placeholder(R.drawable.splash)).into(bg);
        // Highlights only the option matching the stored filter_value, so reopening the dialog
        // shows the previous selection. A value of 0 leaves every option in its layout colour.
        if (filter_value==1)
        {
            filter_green.setTextColor(getResources().getColor(R.color.green));
        }
        else if (filter_value==2)
        {
            filter_pink.setTextColor(getResources().getColor(R.color.pink));
        }
        else if (filter_value==3)
        {
            filter_black.setTextColor(getResources().getColor(R.color.black));
        }
        else if (filter_value==4)
        {
            filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
        }
        toolbar_title.setText(LanguageConstants.filter);
        filter_Cancel.setText(LanguageConstants.reset);
        filter_Apply.setText(LanguageConstants.apply);
        filter_black.setText(LanguageConstants.black);
        filter_green.setText(LanguageConstants.green);
        filter_pink.setText(LanguageConstants.pink);
        // The option stored as value 4 carries the "all" label.
        filter_MyPost.setText(LanguageConstants.all);
        fileter_dialog.setCanceledOnTouchOutside(true);
        fileter_dialog.setCancelable(true);
        fileter_dialog.show();

        filter_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    filter_value = 1;
                    filter_green.setTextColor(getResources().getColor(R.color.green));
                    filter_pink.setTextColor(getResources().getColor(R.color.gray));
                    filter_black.setTextColor(getResources().getColor(R.color.gray));
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        filter_pink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    filter_value = 2;
                    filter_green.setTextColor(getResources().getColor(R.color.gray));
                    filter_pink.setTextColor(getResources().getColor(R.color.pink));
                    filter_black.setTextColor(getResources().getColor(R.color.gray));
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        filter_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    filter_value = 3;
                    filter_green.setTextColor(getResources().getColor(R.color.gray));
                    filter_pink.setTextColor(getResources().getColor(R.color.gray));
                    filter_black.setTextColor(getResources().getColor(R.color.black));
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        filter_MyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    filter_value = 4;
                    filter_green.setTextColor(getResources().getColor(R.color.gray));
                    filter_pink.setTextColor(getResources().getColor(R.color.gray));
                    filter_black.setTextColor(getResources().getColor(R.color.gray));
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
            }
        });

        filter_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Changes only the selection; the list reloads when Apply is pressed.
                    filter_value = 0;
                    filter_green.setTextColor(getResources().getColor(R.color.gray));
                    filter_pink.setTextColor(getResources().getColor(R.color.gray));
                    filter_black.setTextColor(getResources().getColor(R.color.gray));
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        filter_Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each applied filter restarts paging, so the next load-more after Apply asks for
                // page 2 of the new param.
                page = 1;
                // Value 0 (Reset) clears param and reloads the unfiltered list, as "All" does.
                if (filter_value==0)
                {
                    param = "";
                    Progressdialogue.showDialog(RemindersActivity.this);
                    reminderPresenter.callReminder(param);
                }
                else if (filter_value==1 || filter_value==2 || filter_value==3)
                {
                    // Example: tapping the pink option stores 2, which gives param
                    // "&category_id=2" and routes the request through callReminder_filter.
                    param = "&category_id="+filter_value;
                    Progressdialogue.showDialog(RemindersActivity.this);
                    reminderPresenter.callReminder_filter(param);
                }
                else if (filter_value==4)
                {
                    param = "";
                    Progressdialogue.showDialog(RemindersActivity.this);
                    reminderPresenter.callReminder(param);
                }
                // Sits outside the branches, so Apply closes the dialog whichever value was
                // chosen.
                fileter_dialog.dismiss();
            }
        });

        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without changing param or reloading the list.
                fileter_dialog.dismiss();
            }
        });
    }
}
