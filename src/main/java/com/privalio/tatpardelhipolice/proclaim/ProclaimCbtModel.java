package com.privalio.tatpardelhipolice.proclaim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of proclaimedOffenders for the key cbt and albr: a status, true on success, and the offenders.
 */
public class ProclaimCbtModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One proclaimed offender.
     */
    public static class Datum {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("father_name")
        @Expose
        private String fatherName;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("fir_no")
        @Expose
        private String firNo;
        @SerializedName("police_station")
        @Expose
        private String policeStation;
        @SerializedName("under_section")
        @Expose
        private String underSection;

        public String getName() {
            return name;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getAddress() {
            return address;
        }

        public String getFirNo() {
            return firNo;
        }

        public String getPoliceStation() {
            return policeStation;
        }

        public String getUnderSection() {
            return underSection;
        }
    }
}
