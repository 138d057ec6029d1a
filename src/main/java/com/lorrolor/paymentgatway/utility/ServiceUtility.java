package com.lorrolor.paymentgatway.utility;

import java.util.Random;

public class ServiceUtility {

	/**
	 * null reads as "", anything else comes back unchanged.
	 */
	public static Object chkNull(Object value) {
		return value == null ? "" : value;
	}

	/**
	 * A random number from min to max, both included.
	 */
	public static int randInt(int min, int max) {
		return new Random().nextInt((max - min) + 1) + min;
	}

	/**
	 * One form field followed by the separator: "key=value&".
	 */
	public static String addToPostParams(String paramKey, String paramValue) {
		return paramKey + Constants.PARAMETER_EQUALS + paramValue + Constants.PARAMETER_SEP;
	}
}
