/*
 * Defines the blog screen's contract. callBlog loads the first page and callPagination(page) loads
 * later ones. Results come back through success, pageination_success, pagination_empty or
 * setError.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.BlogModel;

import java.util.ArrayList;

public interface BlogMVP {
    interface View{
        void setError(int code, String message);
        void success(int code, String message, ArrayList<BlogModel> blog_list_array);
        void pagination_empty(int code, String message);
        void pageination_success(int code, String message, ArrayList<BlogModel> blog_list_array);
    }
    interface  Presenter{
        void callBlog();
        void callPagination(String page);
    }
}
