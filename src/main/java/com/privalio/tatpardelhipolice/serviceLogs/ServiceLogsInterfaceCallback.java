/*
 * Receives the status and message returned by a service log upload.
 */
package com.privalio.tatpardelhipolice.serviceLogs;

public interface ServiceLogsInterfaceCallback {
     void getResonceFromServiceLogs(String status, String Message);
}
