/*
 * Lets the user choose a payment option from a radio group, then shows a confirmation dialog for
 * 2.2 seconds before opening NavigationActivity and closing this screen. paymentkey records
 * whether an option has been checked; while it is 0, pressing the button only shows a toast.
 */
package com.lorrolor.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrolor.R;

import me.omidh.liquidradiobutton.LiquidRadioButton;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView toolbar_title;
    RelativeLayout backlayout;
    ImageView toolbar_back, filter;
    RadioGroup radio_group;
    Button ShareBtn;
    /**
     * Delay in milliseconds between showing the confirmation dialog and moving on to the next
     * screen.
     */
    private final int Dialogu_dilay = 2200;
    Dialog dialog;
    /**
     * Set to 1 the first time an option is checked and never set back to 0 here.
     */
    int paymentkey=0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ShareBtn = (Button) findViewById(R.id.ShareBtn);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        backlayout = toolbar.findViewById(R.id.backlayout);
        toolbar_back = toolbar.findViewById(R.id.toolbar_back);
        filter = toolbar.findViewById(R.id.filter);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        toolbar_title.setText("Payment");
        filter.setImageResource(R.drawable.logo_small);
        backlayout.setOnClickListener(this);
        ShareBtn.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                LiquidRadioButton rb=(LiquidRadioButton)group.findViewById(checkedId);
                // checkedId is -1 when the selection is cleared, so only an actual checked button
                // sets the flag.
                if(null!=rb &&checkedId > -1){
                    paymentkey = 1;
                }
            }
        });

        }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backlayout:
                onBackPressed();
                break;
            case R.id.ShareBtn:
                dialogu();
                break;


        }
    }


    private void dialogu() {

        if(paymentkey == 0)
        {
            Toast.makeText(this, "Select Or Add Card Details", Toast.LENGTH_SHORT).show();
        }
        else{
            // Full-width dialog that cannot be cancelled, so it stays up until the delayed task
            // closes it.
            dialog = new Dialog(PaymentActivity.this, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.activity_payment_dialog);
            dialog.setCancelable(false);

            // The task is posted to the main thread before the dialog is shown; after 2200 ms it
            // closes the dialog, opens NavigationActivity and finishes this activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    startActivity(new Intent(PaymentActivity.this, NavigationActivity.class));
                    finish();
                }
            }, Dialogu_dilay);
            dialog.show();
       }
    }
}
