package com.privalio.tatpardelhipolice.model;

import java.util.List;

/**
 * The "response" object of the traffic safety guidelines reply. No key annotations: the keys are the field names,
 * status (a numeric string, "200" on success) and data_result (the list).
 */
public class TrafficSafetyGuidelinesResponce {
    private String status;
    private List<TrafficSafetyGuidelinesDataResult> data_result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TrafficSafetyGuidelinesDataResult> getData_result() {
        return data_result;
    }

    public void setData_result(List<TrafficSafetyGuidelinesDataResult> data_result) {
        this.data_result = data_result;
    }
}
