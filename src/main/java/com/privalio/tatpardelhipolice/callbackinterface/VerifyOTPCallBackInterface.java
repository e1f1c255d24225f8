package com.privalio.tatpardelhipolice.callbackinterface;

/**
 * Receives the OTP check: the server's encrypted reply (EncryptionUtil.decrypt gives
 * {"status": true|false}), or false when the call fails.
 */
public interface VerifyOTPCallBackInterface {
    void VerifiedOTPValue(Boolean status);

    void VerifiedEncryptedOTPValue(String status);
}
