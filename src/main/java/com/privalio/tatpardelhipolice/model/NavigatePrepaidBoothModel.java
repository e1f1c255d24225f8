package com.privalio.tatpardelhipolice.model;

/**
 * The nearest prepaid booth reply. status 0 carries a booth; 1 and 2 carry only a message to show;
 * 3 means the service is down. The keys are the field names; the coordinates are strings.
 */
public class NavigatePrepaidBoothModel {
    private int status;
    private String message;
    private String latitude;
    private String longitude;
    private String booth_numb;
    private String name;
    private String circle;
    private String objectid;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getBooth_numb() {
        return booth_numb;
    }

    public String getName() {
        return name;
    }

    public String getCircle() {
        return circle;
    }

    public String getObjectid() {
        return objectid;
    }
}
