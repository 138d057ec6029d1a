/*
 * Encrypts a string with an RSA public key given as Base64 text and returns the ciphertext as
 * Base64, or null when any step fails.
 */
package com.lorrolor.paymentgatway.utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility{

	 public static String encrypt(String planText,String rsaKey){
		 try {
			 KeyFactory fact = KeyFactory
					 .getInstance("RSA");
			 PublicKey pub = fact.generatePublic(new X509EncodedKeySpec(
					 Base64.decode(rsaKey,Base64.DEFAULT)));

			 // PKCS#1 padding caps the plaintext at the key size minus 11 bytes, so a 2048-bit key
			 // accepts up to 245 UTF-8 bytes and longer input ends in null.
			 Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			 cipher.init(Cipher.ENCRYPT_MODE, pub);

			 String encryptedText =Base64.encodeToString(
					 cipher.doFinal(planText.getBytes("UTF-8")),Base64.DEFAULT);

			 return encryptedText;

		 }catch(Exception e){
				e.printStackTrace();
		 }

		return null;
	}

}
