package com.privalio.tatpardelhipolice.callbackinterface;

/**
 * Receives the SIM check: 1 when the SIM is a known police SIM, 0 when not.
 */
public interface IsSIMIDExists {
    void isSimIDExist(int status, String simId);
}
