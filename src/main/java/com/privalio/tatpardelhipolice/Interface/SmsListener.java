package com.privalio.tatpardelhipolice.Interface;

/**
 * Told by SmsReceiver of the registration key an incoming SMS carries.
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
