package com.privalio.tatpardelhipolice.model;

/**
 * Describes one service entry as an int image value, a display name and a favourite flag, all set
 * by the constructor and changeable through setters.
 */
public class ServicesModel {
    /**
     * Holds an int rather than a string, and getImageName returns it unchanged.
     */
    private int imageName;
    private String serviceName;
    private boolean isfavourite;

    public ServicesModel(int imageName, String serviceName, boolean isfavourite) {
        this.imageName = imageName;
        this.serviceName = serviceName;
        this.isfavourite = isfavourite;
    }

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The getter is named isIsfavourite, so callers must use that exact name.
     */
    public boolean isIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(boolean isfavourite) {
        this.isfavourite = isfavourite;
    }
}
