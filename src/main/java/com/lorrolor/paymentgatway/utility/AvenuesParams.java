/*
 * Holds the string keys, such as order_id, amount and currency, that name payment request
 * parameters; the class has no behaviour, only public constants.
 */
package com.lorrolor.paymentgatway.utility;

public class AvenuesParams {

	// Constant used for API Handling

	public static final String ORDER_ID = "order_id";
	public static final String ACCESS_CODE = "access_code";
	public static final String MERCHANT_ID = "merchant_id";
	public static final String REDIRECT_URL = "redirect_url";
	public static final String CANCEL_URL = "cancel_url";
	public static final String CURRENCY = "currency";
	public static final String AMOUNT = "amount";
	public static final String COMMAND = "command";
	public static final String ENC_VAL = "enc_val";
	public static final String RSA_KEY_URL="rsa_key_url";

}
