package com.privalio.tatpardelhipolice.model;

/**
 * One tile of the website-link grid: the logo's address, the site's name and its address, as the
 * reply gave them.
 */
public class WebsiteModel {
    private String imageName;
    private String serviceName;
    private String serviceUrl;

    public WebsiteModel(String imageName, String serviceName, String serviceUrl) {
        this.imageName = imageName;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }
}
