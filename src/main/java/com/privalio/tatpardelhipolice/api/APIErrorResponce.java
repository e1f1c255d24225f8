package com.privalio.tatpardelhipolice.api;

/**
 * Told when a sign-in server (OTP, privilege or SIM check) cannot be reached.
 */
public interface APIErrorResponce {
    void getServerIsNotResponding(boolean isNotResponding);
}
