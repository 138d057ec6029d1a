/*
 * Defines the recognition blog contract, with the same shape as BlogMVP. callBlog loads the first
 * page and callPagination(page) loads later ones. BlogModel results come back through success or
 * pageination_success, and pagination_empty and setError cover the other outcomes.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.BlogModel;

import java.util.ArrayList;

 public interface RecognizationBlogMVP {
    interface View{
        void setError(int code, String message);
        void success(int code, String message, ArrayList<BlogModel> recognition_array);
        void pagination_empty(int code, String message);
        void pageination_success(int code, String message, ArrayList<BlogModel> recognition_array);
    }
    interface  Presenter{
        void callBlog();
        void callPagination(String page);
    }
}
