package com.privalio.tatpardelhipolice.callbackinterface;

/**
 * Receives the privilege of a mobile number: 0 citizen, 1 police.
 */
public interface CheckMobilePrivilageInterfaceCallBack {
    void getCheckMobilePrivilageInterfaceCallBack(int status, String strMob);
}
