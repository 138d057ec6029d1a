/*
 * Runs the payment in a WebView. onCreate posts the access code and order id to rsa_key_url with
 * Volley. A non-empty reply without "!ERROR!" is kept in vResponse, and RenderView encrypts the
 * amount and currency with it off the main thread. RenderView then posts the encrypted value with
 * the other parameters to Constants.TRANS_URL. When a page whose URL contains
 * /ccavResponseHandler.php finishes loading, injected JavaScript passes its html to processHTML.
 * processHTML turns keywords in that html into a status and hands it to StatusActivity.
 */
package com.lorrolor.paymentgatway.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrolor.R;
import com.lorrolor.paymentgatway.utility.Constants;
import com.lorrolor.paymentgatway.utility.LoadingDialog;
import com.lorrolor.paymentgatway.utility.RSAUtility;
import com.lorrolor.paymentgatway.utility.ServiceUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {

	/**
	 * Kept as a field so the network callback and RenderView can read the extras later.
	 */
	Intent mainIntent;
	/**
	 * Raw body of the key request; doInBackground uses it as the encryption key.
	 */
	String vResponse;
	/**
	 * Set in doInBackground and read in onPostExecute; it remains null when vResponse contains the
	 * text ERROR.
	 */
	String encVal;
	/**
	 * Copied from the extras so that processHTML can forward them to StatusActivity.
	 */
	String String_Order_id;
	String String_Amount;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_main);

		mainIntent = getIntent();
        String_Order_id=mainIntent.getStringExtra("order_id");
        String_Amount=mainIntent.getStringExtra("amount");

		// Fetch the RSA key; the payment page is rendered once it arrives
		get_RSA_key(mainIntent.getStringExtra("access_code"),mainIntent.getStringExtra("order_id"));

	}

	/* ******************************************************************************
		 *                         get RSA key Method Starts
		 * ******************************************************************************/

	public void get_RSA_key(final String ACCESS_CODE, final String ORDER_ID)  {

		// The loading dialog is closed in both the response listener and the error listener.
		LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");

		StringRequest stringRequest = new StringRequest(Request.Method.POST,mainIntent.getStringExtra("rsa_key_url"),new Response.Listener<String>()  {

			@Override
			public void onResponse(String response) {
				LoadingDialog.cancelLoading();

				// A null or empty body shows "No response", and a body containing !ERROR! is shown
				// as the alert text. Any other body starts RenderView.
				if(response!=null && !response.equals("")){
					vResponse =response;

					if(vResponse.contains("!ERROR!")){
						show_alert(vResponse);
					}   else{
						new RenderView().execute();
					}
				}else{
					show_alert("No response");
				}
			}
		},  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the dialog closes; no alert is shown and no page is
				// loaded.
				LoadingDialog.cancelLoading();
			}
		}){
			@Override
			protected Map<String, String> getParams()  {
				// These values are sent as form fields in the POST body.
				Map<String, String>  params = new HashMap<String, String>();

				params.put("access_code",ACCESS_CODE);
				params.put("order_id",ORDER_ID);

				return params;
			}
		};

		// 30-second timeout with one retry and a backoff multiplier of 1, so the retry keeps the
		// same 30 seconds.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
		// A new request queue is created on every call.
		Volley.newRequestQueue(this).add(stringRequest);
	}

	/* ******************************************************************************
		 *                         get RSA key Method Ends
		 * ******************************************************************************/


	public   void show_alert(String msg)
	{

		AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivity.this).create();
		alertDialog.setTitle("Error!!!");

		// The pattern matches a newline, so line breaks are removed; for example, "!ERROR!\nbad"
		// becomes "!ERROR!bad".
		if(msg.contains("\n"))
			msg=msg.replaceAll("\\\n","");

		alertDialog.setMessage(msg);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismissing the alert with OK also finishes the activity.
						finish();
					}
				});
		// Showing Alert Message
		alertDialog.show();

	}

	/* ******************************************************************************
	 *                          RenderView Starts
	 * ******************************************************************************/

	private class RenderView extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Encrypts only when vResponse is non-empty and contains no "ERROR" anywhere, which is
			// a broader test than the "!ERROR!" check in onResponse.
			if (!(ServiceUtility.chkNull(vResponse).equals("")) && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR")==-1) {
				StringBuffer vEncVal = new StringBuffer("");
				vEncVal.append(ServiceUtility.addToPostParams("amount", mainIntent.getStringExtra("amount")));
				vEncVal.append(ServiceUtility.addToPostParams("currency",mainIntent.getStringExtra("currency")));
				// Drops the last character of the joined amount and currency parameters, then
				// encrypts the rest with the key text.
				encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1),vResponse);  //encryption method
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			LoadingDialog.cancelLoading();

			final WebView webview =(WebView) findViewById(R.id.webview);
			// JavaScript must be on for the injected processHTML call to run.
			webview.getSettings().setJavaScriptEnabled(true);

			class MyJavaScriptInterface
			{
				@SuppressWarnings("unused")
				@JavascriptInterface
				public void processHTML(String html){

					Log.d("data",html);

					JSONObject json=new JSONObject();
					try {
						json.put("js",html);
						Log.d("datas",json.getString("js"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String status;

					// The status is read from the words "Failure", "Success" or "Aborted" in the response page's html

					if(html.indexOf("Failure")!=-1){
						status = "Transaction Declined!";
					}else if(html.indexOf("Success")!=-1){
						status = "Transaction Successful!";
					}else if(html.indexOf("Aborted")!=-1){
						status = "Transaction Cancelled!";
					}else{
						status = "Status Not Known!";
					}


					Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
					// Passes the status with the original order id and amount, then finishes so
					// that Back does not return to the gateway page.
					Intent intent = new Intent(getApplicationContext(),StatusActivity.class);
					intent.putExtra("transStatus", status);
					intent.putExtra("amount", String_Amount);
					intent.putExtra("order_id", String_Order_id);
					startActivity(intent);
					finish();

				}


			}


			/* An instance of this class will be registered as a JavaScript interface */
			MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface();
			// Registered under HTMLOUT, the name that the injected script calls.
			webview.addJavascriptInterface(myJavaScriptInterface, "HTMLOUT");

			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(webview, url);
					LoadingDialog.cancelLoading();

					// Only the response handler page is read; its inner html is wrapped in head
					// tags and passed to processHTML.
					if(url.indexOf("/ccavResponseHandler.php") != -1)
					{
						webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
					}
				}


				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// Every page load shows the loading dialog again, and onPageFinished closes
					// it.
					LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
				}
			});

			try {
				StringBuffer params = new StringBuffer();
				// Each value is URL-encoded as UTF-8 and joined into a form body; enc_val carries
				// the encrypted amount and currency.
				params.append("access_code=").append(URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8"));
				params.append("&merchant_id=").append(URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8"));
				params.append("&order_id=").append(URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8"));
				params.append("&redirect_url=").append(URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8"));
				params.append("&cancel_url=").append(URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8"));
				params.append("&enc_val=").append(URLEncoder.encode(encVal, "UTF-8"));
				// The body is URL-encoded ASCII text, so getBytes with the default charset yields
				// the same bytes.
				webview.postUrl(Constants.TRANS_URL, params.toString().getBytes());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}   // end of async task

	/* ******************************************************************************
 	 *                          RenderView Ends
 	 * ******************************************************************************/
}
