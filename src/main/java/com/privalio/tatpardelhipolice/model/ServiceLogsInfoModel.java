/*
 * A mutable holder with no declared constructor, so all five strings start as null and stay null
 * until their setter runs. Setters store whatever they are given without checks, and getters hand
 * back the stored value, so an empty or null entry passes through unchanged.
 */
package com.privalio.tatpardelhipolice.model;

/**
 * One row of the dpservice_logs table: which service was opened, and when. All values are kept as
 * the strings the table holds.
 */
public class ServiceLogsInfoModel {
    private String slid;
    private String privalio_app_id;
    private String service_name;
    private String service_code;
    private String service_date;

    public String getSlid() {
        return slid;
    }

    public void setSlid(String slid) {
        this.slid = slid;
    }

    public String getPrivalio_app_id() {
        return privalio_app_id;
    }

    public void setPrivalio_app_id(String privalio_app_id) {
        this.privalio_app_id = privalio_app_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    /**
     * Kept unparsed, so any ordering or date arithmetic must parse this text first.
     */
    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }
}
