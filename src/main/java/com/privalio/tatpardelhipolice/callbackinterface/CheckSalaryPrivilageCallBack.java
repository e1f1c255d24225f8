package com.privalio.tatpardelhipolice.callbackinterface;

/**
 * Receives the salary account / I-card check: code 1 police, 0 no match.
 */
public interface CheckSalaryPrivilageCallBack {
    void getSalaryPrivilageCheck(int code, String status, String message);
}
