/*
 * Defines the reminder list contract. callReminder and callReminder_filter take a query, and
 * callReminderpagination takes a page. MyPostModel lists arrive through success or
 * pageination_success. setEventEmpty, pagination_empty and setError cover empty results and
 * failures.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.MyPostModel;

import java.util.ArrayList;

public interface ReminderMvp {
    interface View{
        void setError(int code, String message);
        void success(int code, String message, ArrayList<MyPostModel> reminder_list);
        void pagination_empty(int code, String message);
        void pageination_success(int code, String message, ArrayList<MyPostModel> reminder_list);
        void setEventEmpty(int code, String message);
    }
    interface  Presenter{
        void callReminder(String query);
        void callReminderpagination(String page);
        void callReminder_filter(String query );
    }
}
