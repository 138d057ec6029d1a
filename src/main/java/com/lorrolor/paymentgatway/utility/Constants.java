/*
 * Holds the transaction endpoint, built through AppConstants.server, and the "&" and "="
 * separators for joining name=value pairs.
 */
package com.lorrolor.paymentgatway.utility;

import com.lorrolor.view.util.AppConstants;

public class Constants {

	// Constant used for API Handling

	public final static String TRANS_URL=AppConstants.server("https://secure.ccavenue.com/transaction/initTrans");

	public final static String PARAMETER_SEP = "&";

	public final static String PARAMETER_EQUALS = "=";

}
