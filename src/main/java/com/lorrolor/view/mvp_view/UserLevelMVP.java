/*
 * callReport(query) asks for the first page, which is answered by success. callPagination(page)
 * asks for later pages, which are answered by pageination_success or pagination_empty. Failures
 * arrive at setError.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.UserLevelModel;

import java.util.ArrayList;

/**
 * User level contract: the users' activity report and its following pages.
 */
public interface UserLevelMVP {
    interface View{
        void setError(int code, String message);
        void success(int code, String message, ArrayList<UserLevelModel> userlevel_item_array);
        void pagination_empty(int code, String message);
        void pageination_success(int code, String message, ArrayList<UserLevelModel> userlevel_item_array);
    }
    interface  Presenter{
        void callReport(String query);
        void callPagination(String page);
    }
}
