/*
 * Shows a paged news feed of posts in a one-column RecyclerView and lets the user narrow it
 * through a full-screen filter dialog. onCreateView binds a PostPresenter to this fragment as its
 * view and requests the first page with the base query. The presenter answers through the
 * PostMVP.View callbacks, which dismiss the progress dialog and change the post list before
 * notifying the adapter. The query string held in param is shared by the filter dialog and
 * pagination: Apply rebuilds it and resets page to 1, and each load-more request appends the next
 * page number to whatever param currently holds. The dialog's choices live in filter_value and
 * my_cat, which outlive the dialog and seed its controls when it is opened again.
 */
package com.lorrolor.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.model.CategoryModel;
import com.lorrolor.model.CouponBuyModel;
import com.lorrolor.model.MyPostModel;
import com.lorrolor.presenter.PostPresenter;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.adapter.FeedListAdapter;
import com.lorrolor.view.mvp_view.PostMVP;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import java.util.ArrayList;

public class FeedListFragment extends BaseFragment implements PostMVP.View{

    ImageView filter;
    RecyclerView feed_recyclerview;
    TextView title;
    int position=0;
    // Category filter: 0 none, 1 green, 2 pink, 3 black
    int filter_value=0;
    // Scope filter: 0 all, 1 my posts, 2 nearby
    int my_cat=0;
    RelativeLayout backlayout;
    Dialog fileter_dialog;
    Typeface font;
    String user_id;
    RadioButton radioButton1,radioButton2,radioButton3;
    private RadioGroup radioGroup;
    FeedListAdapter feedListAdapters;
    /**
     * Static and reassigned on every onCreateView, so it always refers to the presenter of the
     * most recently created view of this fragment.
     */
    public static PostPresenter postPresenter;
    SessionManager sessionManager;
    /**
     * Static and recreated in onCreateView; the callbacks below clear, refill, append to or remove
     * from this same instance rather than assigning a new list.
     */
    public static ArrayList<MyPostModel> feedArrayList;
    TextView toolbar_title;
    /**
     * param is the query suffix sent to the presenter and reused by pagination; filter_short is
     * set to "1" by every Apply branch except the one that returns to the unfiltered feed, which
     * sets "0".
     */
    String param,filter_short="0";
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading = true;
    private boolean loadings = true;
    /**
     * Page of the most recent request; starts at 1 for the first load and for every Apply, and is
     * raised by one before each load-more call.
     */
    int page=1;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feed_list, container, false);
        ImageView bg = (ImageView)view.findViewById(R.id.bg);
        Glide.with(getActivity()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        // Created before any request is made, because both the load-more listener and the initial
        // load further down go through this presenter.
        postPresenter = new PostPresenter(this, getActivity());
        AppConstants.homevisible = 0;
        sessionManager=new SessionManager(getActivity());
        // Picks a typeface asset from the stored language code: "1", "2" and "3" each map to their
        // own file, and any other value, including one that is not set, falls back to the same
        // font as "2".
        if ((sessionManager.getSessionStringValue("login_session","_language").equals("1"))){
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/bamini.ttf");
        }else if ((sessionManager.getSessionStringValue("login_session","_language").equals("2"))){
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/montserrat_regular.ttf");
        }else if ((sessionManager.getSessionStringValue("login_session","_language").equals("3"))){
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/devnew.ttf");
        }else{
            font = Typeface.createFromAsset(getActivity().getAssets(), "font/montserrat_regular.ttf");
        }
        user_id=sessionManager.getSessionStringValue("login_session","_id");
        feed_recyclerview=(RecyclerView)view.findViewById(R.id.feed_recyclerview);
        toolbar_title=(TextView)view.findViewById(R.id.toolbar_title);
        title=(TextView)view.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        filter=(ImageView)view.findViewById(R.id.filter);
        backlayout=(RelativeLayout)view.findViewById(R.id.backlayout);
        backlayout.setVisibility(View.GONE);
        feed_recyclerview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager;
        // Both branches use a span count of 1, so phones and screens at least 600dp wide get the
        // same single-column list.
        int check_tablet = this.getResources().getConfiguration().smallestScreenWidthDp;
        if (check_tablet < 600){
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        }

        // The list must exist before the adapter is built, since the adapter is constructed from
        // it on the next lines.
        feedArrayList = new ArrayList<>();
        feed_recyclerview.setLayoutManager(gridLayoutManager);
        feedListAdapters = new FeedListAdapter(getActivity(), feedArrayList,1);
        feed_recyclerview.setAdapter(feedListAdapters);
        // Base query for the unfiltered feed; the initial load and the first load-more request
        // both start from this value.
        param="&activity_type=1";
        feedListAdapters.setLoadMoreListener(new FeedListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the first load-more after a fresh load
                // asks for page 2, for example param "&activity_type=1" becomes
                // "&activity_type=1&page=2".
                page++;
                Progressdialogue.showDialog(getActivity());
                postPresenter.getpost_pagination(param+"&page="+page);
            }
        });

        toolbar_title.setText(LanguageConstants.news_feed);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterdialogu();
            }
        });
        // The progress dialog shown here is closed by whichever callback the presenter invokes:
        // post_success, setError or setEventEmpty.
        Progressdialogue.showDialog(getActivity());
        postPresenter.getall_post(param);
        return view;
    }
    @Override
    public void setError(int cod, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void post_success(int cod, String message,ArrayList<MyPostModel> postModels) {
        Progressdialogue.dismiss();
        feedArrayList.clear();
        feedArrayList.addAll(postModels);
        feedListAdapters.notifyDataChanged();
    }

    @Override
    public void subcategory_success(int cod, String message, ArrayList<CategoryModel> categoryModels) {

    }

    @Override
    public void coupons_list_success(int cod, String message, ArrayList<CouponBuyModel> couponBuyModels) {

    }

    @Override
    public void thirdcategory_error(int cod, String message) {

    }

    @Override
    public void success(int cod, String message) {

    }

    @Override
    public void thirdcategory_success(int cod, String message, ArrayList<CategoryModel> categoryModels) {

    }

    @Override
    public void category_success(int cod, String message, ArrayList<CategoryModel> categoryModels) {

    }

    /**
     * Updates only the like count of the post at position; that index must still be valid in
     * feedArrayList, or ArrayList.get throws IndexOutOfBoundsException.
     */
    @Override
    public void like_dislike(int cod, String likes,int position) {
        feedArrayList.get(position).setLikes_count(likes);
        feedListAdapters.notifyDataChanged();
    }

    @Override
    public void setEventEmpty(int cod, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
        feedArrayList.clear();
        feedListAdapters.notifyDataSetChanged();
    }

    @Override
    public void del_success(int cod, String message,int position) {
        Progressdialogue.dismiss();
        feedArrayList.remove(position);
        feedListAdapters.notifyDataSetChanged();
    }

    @Override
    public void pagination_success(int cod, String message,ArrayList<MyPostModel> postModels) {
        Progressdialogue.dismiss();
        feedArrayList.addAll(postModels);
        feedListAdapters.notifyDataChanged();
    }

    @Override
    public void paginationerror(int cod, String message) {
        Progressdialogue.dismiss();
    }

    @Override
    public void change_success(String message,int  position) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    /**
     * Builds a new full-screen filter dialog on each call and rebinds the radio fields to its
     * views; selections change filter_value and my_cat immediately, but a request is sent only
     * from Apply.
     */
    public void filterdialogu(){
        fileter_dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        fileter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fileter_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemes;
        // A colour of 0 is fully transparent, so the dialog window itself draws no background
        // behind the layout.
        fileter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        fileter_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        fileter_dialog.setContentView(R.layout.activity_filter_all);
        ImageView bg =(ImageView)fileter_dialog.findViewById(R.id.bg);
        Glide.with(getActivity()).load(R.drawable.splash)
                .apply(new RequestOptions().placeholder(R.drawable.splash)).into(bg);
        final TextView filter_green,filter_pink,filter_black,filter_MyPost;
        TextView filter_Cancel,filter_Apply,toolbar_title;
        ImageView toolbar_back;
        ImageView filter = (ImageView) fileter_dialog.findViewById(R.id.filter);
        RelativeLayout backLayout = (RelativeLayout) fileter_dialog.findViewById(R.id.backlayout);
        Toolbar toolbar=(Toolbar) fileter_dialog.findViewById(R.id.toolbar);
        toolbar_title = (TextView) fileter_dialog.findViewById(R.id.toolbar_title);
        toolbar_back = (ImageView) fileter_dialog.findViewById(R.id.toolbar_back);
        filter.setImageResource(R.drawable.logo_small);
        toolbar_title.setTextColor(getResources().getColor(R.color.black));
        toolbar_back.setImageResource(R.drawable.ic_back_icon_black);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        filter_green=(TextView)fileter_dialog.findViewById(R.id.filter_green);
        filter_pink=(TextView)fileter_dialog.findViewById(R.id.filter_pink);
        filter_black=(TextView)fileter_dialog.findViewById(R.id.filter_black);
        filter_MyPost=(TextView)fileter_dialog.findViewById(R.id.filter_MyPost);
        filter_Cancel=(TextView)fileter_dialog.findViewById(R.id.filter_Cancel);
        filter_Apply=(TextView)fileter_dialog.findViewById(R.id.filter_Apply);
        radioGroup = (RadioGroup)fileter_dialog.findViewById(R.id.radioGroup);
        radioButton1 = (RadioButton)fileter_dialog.findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton)fileter_dialog.findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton)fileter_dialog.findViewById(R.id.radioButton3);
        toolbar_title.setText(LanguageConstants.filter);
        filter_Cancel.setText(LanguageConstants.reset);
        filter_Apply.setText(LanguageConstants.apply);
        filter_black.setText(LanguageConstants.black);
        filter_green.setText(LanguageConstants.green);
        filter_pink.setText(LanguageConstants.pink);
        filter_MyPost.setText(LanguageConstants.my_foot_print);
        radioButton1.setText(LanguageConstants.my_foot_print);
        radioButton2.setText(LanguageConstants.all);
        radioButton3.setText(LanguageConstants.near_by);
        fileter_dialog.setCanceledOnTouchOutside(true);
        fileter_dialog.setCancelable(true);
        fileter_dialog.show();
        // Restores the highlight of the previously chosen category; only one of the three labels
        // is coloured, and filter_value 0 leaves all of them in their layout colour.
        if (filter_value==1){
            filter_green.setTextColor(getResources().getColor(R.color.green));
        }else if(filter_value==2){
            filter_pink.setTextColor(getResources().getColor(R.color.pink));
        }
        else if(filter_value==3){
            filter_black.setTextColor(getResources().getColor(R.color.black));
        }
        // The radio buttons are checked here before the change listener is attached below; if the
        // listener were attached first, this restore would fire it and reset filter_value to 0,
        // losing the category chosen earlier.
        if (my_cat==1){
            filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
            radioButton1.setChecked(true);
        }
        else if(my_cat==0){
            radioButton2.setChecked(true);
        }
        else if(my_cat==2){
            radioButton3.setChecked(true);
        }
        // Choosing a scope through the radio group always clears the category choice, so a
        // category must be tapped after the scope for both to be applied together.
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    @SuppressLint("ResourceType")
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                        // clearCheck reports a checkedId of -1, which this test skips, so clearing
                        // the group does not by itself change my_cat.
                        if (null != radioButton && checkedId > -1) {
                            filter_value = 0;
                            filter_green.setTextColor(getResources().getColor(R.color.gray));
                            filter_pink.setTextColor(getResources().getColor(R.color.gray));
                            filter_black.setTextColor(getResources().getColor(R.color.gray));
                            filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                            // radioButton1 maps to 1, radioButton2 to 0 and radioButton3 to 2,
                            // matching the scope values used by Apply.
                            if (radioButton.getId() == R.id.radioButton1) {
                                 my_cat = 1;
                            }
                            if (radioButton.getId() == R.id.radioButton2) {
                                my_cat = 0;
                            }
                            if (radioButton.getId() == R.id.radioButton3) {
                                my_cat = 2;
                            }
                        }
                    }
                });
        // Each category tap sets filter_value, greys the other two categories and keeps the "my
        // posts" label purple while my_cat is 1, because a category combines with the chosen
        // scope.
        filter_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value=1;
                filter_green.setTextColor(getResources().getColor(R.color.green));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                if (my_cat==1)
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
                else
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
            }
        });
        filter_pink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value=2;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.pink));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                if (my_cat==1)
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
                else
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
                if (my_cat==1)
                    filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
                else
                    filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
            }
        });
        // This selects "my posts" the same way radioButton1 does, clearing the category, but it
        // leaves the radio group as it is.
        filter_MyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_cat = 1;
                filter_value = 0;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                filter_MyPost.setTextColor(getResources().getColor(R.color.purple));
            }
        });
        // Resets both choices to "all posts, no category" without sending a request; the user
        // still has to press Apply.
        filter_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_value = 0;
                filter_green.setTextColor(getResources().getColor(R.color.gray));
                filter_pink.setTextColor(getResources().getColor(R.color.gray));
                filter_black.setTextColor(getResources().getColor(R.color.gray));
                filter_MyPost.setTextColor(getResources().getColor(R.color.gray));
                // Clearing first and then checking radioButton2 ensures the radio group reports a
                // change even if radioButton2 was already checked; that change sets my_cat to 0
                // and filter_value to 0 again through the listener.
                radioGroup.clearCheck();
                my_cat=0;
                radioButton2.setChecked(true);
            }
        });
        // Maps the pair (my_cat, filter_value) to a query; every combination of my_cat 0 to 2 and
        // filter_value 0 to 3 reaches exactly one branch.
        filter_Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("cat",String.valueOf(my_cat));
                // Any new query starts again from the first page, so later load-more requests
                // count on from 1 for the new param.
                page=1;
                // Own posts with no category: param becomes "&activity_type=1&my_feeds=1".
                if (my_cat==1 && filter_value==0){
                    filter_short="1";
                    param="&activity_type=1"+"&my_feeds=1";
                    Progressdialogue.showDialog(getActivity());
                    postPresenter.filter(param);
                }
                else if (my_cat==1 && filter_value!=0){
                    // For example my_cat 1 with filter_value 3 gives
                    // "&activity_type=1&category_id=3&my_feeds=1".
                    filter_short="1";
                    param="&activity_type=1"+"&category_id="+filter_value+"&my_feeds=1";
                    Progressdialogue.showDialog(getActivity());
                    postPresenter.filter(param);
                }
                else if(my_cat==0 && filter_value==0){
                    // The only branch that uses getall_post, so its answer arrives in post_success
                    // like the initial load.
                    filter_short="0";
                    param="&activity_type=1";
                    Progressdialogue.showDialog(getActivity());
                    postPresenter.getall_post(param);
                }
                else if(my_cat==0 && (filter_value==1 || filter_value==2|| filter_value==3)){
                    filter_short="1";
                    // For example filter_value 2 gives "&activity_type=1&category_id=2".
                    param="&activity_type=1"+"&category_id="+filter_value;
                    Progressdialogue.showDialog(getActivity());
                    postPresenter.filter(param);
                }
                else if(my_cat==2 && filter_value==0){
                    filter_short="1";
                    // The nearby scope sends whatever AppConstants.lat and AppConstants.lng hold
                    // when Apply is pressed.
                    param="&activity_type=1"+"&latitude="+ AppConstants.lat+"&longitude="+ AppConstants.lng;
                    Progressdialogue.showDialog(getActivity());
                    postPresenter.filter(param);
                }
                else if(my_cat==2 && filter_value!=0){
                    filter_short="1";
                    // For example my_cat 2 with filter_value 1 gives
                    // "&activity_type=1&category_id=1&latitude=" followed by the stored latitude
                    // and longitude.
                    param="&activity_type=1"+"&category_id="+filter_value+"&latitude="+ AppConstants.lat+"&longitude="+ AppConstants.lng;
                    Progressdialogue.showDialog(getActivity());
                    postPresenter.filter(param);
                }
                // The dialog closes after the request is started, whichever branch ran.
                fileter_dialog.dismiss();
            }
        });
        // Closes without applying; filter_value and my_cat keep whatever was selected, so those
        // choices reappear the next time the dialog opens even though no request used them.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileter_dialog.dismiss();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        toolbar_title.setText(LanguageConstants.news_feed);
        NavigationActivity.setui();
        NavigationActivity.nav_feed.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_menu_green));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
