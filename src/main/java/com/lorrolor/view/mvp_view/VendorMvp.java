/*
 * Defines the vendor list contract. callVendor(query) is answered by success with VendorModule
 * items or by setError.
 */
package com.lorrolor.view.mvp_view;

import com.lorrolor.model.VendorModule;

import java.util.ArrayList;

public interface VendorMvp {
    interface View{
        void setError(int code, String message);
        void success(int code, String message, ArrayList<VendorModule> vendor_list_array);
    }
    interface  Presenter{
        void callVendor(String query);
    }
}
