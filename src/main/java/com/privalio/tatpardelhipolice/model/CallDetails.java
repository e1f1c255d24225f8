package com.privalio.tatpardelhipolice.model;

/**
 * One call-log row: the number, the shown date, the shown duration and the CallLog.Calls type
 * (1 incoming, 2 outgoing, 3 missed).
 */
public class CallDetails {
    private String callNumber;
    private String callDate;
    private String callDuration;
    private int calltype;

    public CallDetails(String callNumber, String callDate, String callDuration, int calltype) {
        this.callNumber = callNumber;
        this.callDate = callDate;
        this.callDuration = callDuration;
        this.calltype = calltype;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public String getCallDate() {
        return callDate;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public int getCalltype() {
        return calltype;
    }
}
