/*
 * Maps the driver-validation reply onto fields that Gson fills: a status flag at the top level
 * and, nested under driverDetails, the driver's record as strings. Each field's JSON key comes
 * from its SerializedName, so a Java field can be renamed freely, but the annotation string must
 * match the server's key exactly. A key missing from the reply leaves its field null, including
 * status and driverDetails themselves, and the getters return whatever Gson set without checks.
 */
package com.privalio.tatpardelhipolice.sos.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of validateDriver: a status, true for a known driver, and the driver's record.
 */
public class DriverDetailModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("driverDetails")
    @Expose
    private DriverDetails driverDetails;

    /**
     * Boxed, so a reply without status gives null; unboxing it straight into a boolean would throw
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public DriverDetails getDriverDetails() {
        return driverDetails;
    }

    /**
     * The driver's record. imgUrl is a path under the server's static folder.
     */
    public static class DriverDetails {

        @SerializedName("driverName")
        @Expose
        private String driverName;
        /**
         * The key string must match the reply exactly; the getter keeps the same spelling.
         */
        @SerializedName("diverMobNo")
        @Expose
        private String diverMobNo;
        @SerializedName("driverAadhar")
        @Expose
        private String driverAadhar;
        @SerializedName("driverId")
        @Expose
        private String driverId;
        @SerializedName("currentAddress")
        @Expose
        private String currentAddress;
        @SerializedName("permanentAddress")
        @Expose
        private String permanentAddress;
        @SerializedName("ownerAddress")
        @Expose
        private String ownerAddress;
        /**
         * Gson matches keys case-sensitively, so this must stay the upper-case DLNO.
         */
        @SerializedName("DLNO")
        @Expose
        private String DLNO;
        @SerializedName("driverVrn")
        @Expose
        private String driverVrn;
        @SerializedName("owneNameMob")
        @Expose
        private String owneNameMob;
        @SerializedName("badgeNo")
        @Expose
        private String badgeNo;
        @SerializedName("imgUrl")
        @Expose
        private String imgUrl;

        public String getDriverName() {
            return driverName;
        }

        public String getDiverMobNo() {
            return diverMobNo;
        }

        public String getDriverAadhar() {
            return driverAadhar;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getCurrentAddress() {
            return currentAddress;
        }

        public String getPermanentAddress() {
            return permanentAddress;
        }

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public String getDLNO() {
            return DLNO;
        }

        public String getDriverVrn() {
            return driverVrn;
        }

        public String getOwneNameMob() {
            return owneNameMob;
        }

        public String getBadgeNo() {
            return badgeNo;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
