package com.privalio.tatpardelhipolice.sos.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of addJourney: a status, true on success, and the started journey.
 */
public class AddJourneyModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("journeyDetail")
    @Expose
    private JourneyDetail journeyDetail;

    public Boolean getStatus() {
        return status;
    }

    public JourneyDetail getJourneyDetail() {
        return journeyDetail;
    }

    /**
     * The started journey: a message to show and the id later updates send.
     */
    public static class JourneyDetail {

        @SerializedName("journeyDetail")
        @Expose
        private String journeyDetail;
        @SerializedName("journeyID")
        @Expose
        private Integer journeyID;

        public String getJourneyDetail() {
            return journeyDetail;
        }

        public Integer getJourneyID() {
            return journeyID;
        }
    }
}
