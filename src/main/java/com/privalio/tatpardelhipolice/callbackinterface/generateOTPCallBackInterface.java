package com.privalio.tatpardelhipolice.callbackinterface;

/**
 * Receives the OTP the server issued for a mobile number (its plain-text reply).
 */
public interface generateOTPCallBackInterface {
    void OTPgeneratedValue(String status);
}
