/*
 * Builds the parameters for a payment from fixed literal values and checks that none is empty
 * after trimming. It then starts WebViewActivity with these values as extras. The extras are the
 * access code, merchant id, a random order id, currency and amount, the redirect and cancel URLs
 * and the key URL. onCreate does this as soon as the screen is created, and onClick repeats the
 * same steps. If any value is empty, only a toast appears.
 */
package com.lorrolor.paymentgatway.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.lorrolor.R;
import com.lorrolor.paymentgatway.utility.ServiceUtility;
import com.lorrolor.view.util.AppConstants;

public class InitialScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_initial_screen);

        // Each value is passed through chkNull, converted with toString and trimmed, so the check
        // below compares trimmed text against the empty string.
        String access_code = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
        String merchant_id = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
        String currency = ServiceUtility.chkNull("INR").toString().trim();
        String amount = ServiceUtility.chkNull("100").toString().trim();

        // A single empty value is enough to block the launch; the toast is the only feedback, and
        // the activity stays open.
        if (access_code.equals("") || merchant_id.equals("") || currency.equals("") || amount.equals("")) {
            showToast("All parameters are mandatory.");
        }
        else {
            Intent intent=new Intent(InitialScreenActivity.this,WebViewActivity.class);
            // Each extra is rebuilt from the same literal instead of reusing the checked locals,
            // so a changed value must be changed in both places.
            intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim());
            // The order id is a new integer from randInt with bounds 0 and 9999999, sent as text,
            // so each launch carries a different id.
            intent.putExtra("order_id", ServiceUtility.chkNull(ServiceUtility.randInt(0, 9999999)).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull("100").toString().trim());

            // Redirect and cancel share one response handler address; WebViewActivity reads the
            // result from the page loaded at a handler URL.
            intent.putExtra("redirect_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
            // WebViewActivity posts the access code and order id to this address to fetch the key
            // that encrypts the amount and currency.
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(AppConstants.getRsa).toString().trim());


            startActivity(intent);
        }
    }

    /**
     * Repeats onCreate's check and launch, so each tap starts another WebViewActivity with a fresh
     * random order id.
     */
    public void onClick(View v) {
       String access_code = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
        String merchant_id = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
        String currency = ServiceUtility.chkNull("INR").toString().trim();
        String amount = ServiceUtility.chkNull("100").toString().trim();

        if (access_code.equals("") || merchant_id.equals("") || currency.equals("") || amount.equals("")) {
            showToast("All parameters are mandatory.");
        }
        else {
            Intent intent=new Intent(InitialScreenActivity.this,WebViewActivity.class);
            intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(ServiceUtility.randInt(0, 9999999)).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull("INR").toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull("100").toString().trim());

            intent.putExtra("redirect_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(AppConstants.ResponseHandler).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(AppConstants.getRsa).toString().trim());


            startActivity(intent);
        }
    }

   public  void  showToast(String msg) {

       // Every message gets a "Toast: " prefix and is shown for the long duration.
       Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();

   }
    @Override
    protected void onStart(){
        super.onStart();

        Integer randomNum = ServiceUtility.randInt(0, 9999999);
    }


}
