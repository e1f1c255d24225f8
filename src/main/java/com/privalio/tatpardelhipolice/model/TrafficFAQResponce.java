package com.privalio.tatpardelhipolice.model;

import java.util.List;

/**
 * The "response" object of the traffic FAQs reply. No key annotations: the keys are the field names,
 * status (a numeric string, "200" on success) and data_result (the list).
 */
public class TrafficFAQResponce {
    private String status;
    private List<TrafficFAQDataResult> data_result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TrafficFAQDataResult> getData_result() {
        return data_result;
    }

    public void setData_result(List<TrafficFAQDataResult> data_result) {
        this.data_result = data_result;
    }
}
