/*
 * Reports the outcome of a payment that WebViewActivity hands over as the transStatus, amount and
 * order_id extras. onCreate shows the status text and builds a JSON record from these values and
 * the session's user id. It then shows a progress dialog and sends the record through the
 * presenter. The presenter's reply comes back through setError or success, and either one closes
 * the dialog. success picks a dialog from the exact status text, and its OK button opens
 * CouponActivity and closes this screen.
 */
package com.lorrolor.paymentgatway.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.refactor.lib.colordialog.PromptDialog;

import com.lorrolor.R;
import com.lorrolor.presenter.PaymnetPresenter;
import com.lorrolor.view.activity.BaseActivity;
import com.lorrolor.view.activity.CouponActivity;
import com.lorrolor.view.mvp_view.Payment_MVP;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.util.Progressdialogue;
import com.lorrolor.view.util.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusActivity extends BaseActivity implements Payment_MVP.View {
/**
 * Filled in onCreate from the intent; success compares status against the same literal strings
 * that WebViewActivity sets.
 */
String status,order_id,amount;
    String user_id;
    PaymnetPresenter paymnetPresenter;
    SessionManager sessionManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_status);
        // This activity is passed for both constructor arguments; as the Payment_MVP.View it
        // receives setError and success.
        paymnetPresenter=new PaymnetPresenter(this,this);
        sessionManager=new SessionManager(this);
		Intent mainIntent = getIntent();
        ((TextView)findViewById(R.id.textView1)).setText(mainIntent.getStringExtra("transStatus"));
        amount=mainIntent.getStringExtra("amount");
        order_id= mainIntent.getStringExtra("order_id");
        // Log.d throws NullPointerException for a null message, so this screen requires the
        // order_id extra.
        Log.d("order_id",order_id);

        status=mainIntent.getStringExtra("transStatus");
        // The user id is read from the login_session store under the _id key and is sent with the
        // payment record.
        user_id=sessionManager.getSessionStringValue("login_session","_id");

        JSONObject json=new JSONObject();
        try {
            json.put("status_message",status);
            // Only the exact text "Transaction Successful!" gives order_status 1; declined,
            // cancelled and unknown results all give 2. A missing transStatus makes status null
            // and this call throws.
            if(status.equals("Transaction Successful!")){
                json.put("order_status","1");
            }
            else{
                json.put("order_status","2");
            }
            json.put("order_id",order_id);
            json.put("amount",amount);
            json.put("user_id",user_id);
            Log.d("json", String.valueOf(json));
            // The dialog is shown as non-cancelable before the request, so the user waits until
            // setError or success dismisses it.
            Progressdialogue.showDialog(this);
            Progressdialogue.canalable(false);
            paymnetPresenter.callPayment(json);
        } catch (JSONException e) {
            // A failed put leaves the dialog unshown, and no request is sent.
            e.printStackTrace();
        }
	}
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setError(int status, String message) {
        Progressdialogue.dismiss();
        showSnackBar(message);
    }

    @Override
    public void success(int status, String message) {
        Progressdialogue.dismiss();

// The branches match WebViewActivity's status strings. For example, "Transaction Declined!" shows
// a WRONG dialog titled Declined. Any other text, such as "Status Not Known!", falls through to
// the Error dialog.
if(this.status.equals("Transaction Successful!")){
    // Only this branch uses the SUCCESS dialog type and the localized paid message; the other
    // branches show the raw status text as content.
    new PromptDialog(this)
            .setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS)
            .setAnimationEnable(true)
            .setTitleText(this.status)
            .setContentText(LanguageConstants.payment_succesfully_paid)
            .setPositiveListener(getString(com.lorrolor.R.string.ok), new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    // Every branch's OK button does the same thing: it closes the dialog, opens
                    // CouponActivity and finishes this activity so that Back does not return here.
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), CouponActivity.class));
                    finish();
                }
            }).show();
}
        else if(this.status.equals("Transaction Cancelled!")){

    new PromptDialog(this)
            .setDialogType(PromptDialog.DIALOG_TYPE_WRONG)
            .setAnimationEnable(true)
            .setTitleText("Cancelled")
            .setContentText(this.status)
            .setPositiveListener(getString(com.lorrolor.R.string.ok), new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(),CouponActivity.class));
                    finish();
                }
            }).show();

}

        else if(this.status.equals("Transaction Declined!")){
    new PromptDialog(this)
            .setDialogType(PromptDialog.DIALOG_TYPE_WRONG)
            .setAnimationEnable(true)
            .setTitleText("Declined")
            .setContentText(this.status)
            .setPositiveListener(getString(com.lorrolor.R.string.ok), new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(),CouponActivity.class));
                    finish();

                }
            }).show();


}

else{
    new PromptDialog(StatusActivity.this)
            .setDialogType(PromptDialog.DIALOG_TYPE_WRONG)
            .setAnimationEnable(true)
            .setTitleText("Error")
            .setContentText(this.status)
            .setPositiveListener(getString(com.lorrolor.R.string.ok), new PromptDialog.OnPositiveListener() {
                @Override
                public void onClick(PromptDialog dialog) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(),CouponActivity.class));
                    finish();
                }
            }).show();

        }
}
}
