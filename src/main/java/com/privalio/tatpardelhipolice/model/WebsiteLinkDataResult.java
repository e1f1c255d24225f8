/*
 * Holds one website entry as three strings: a display name, a link URL and a logo value, all null
 * until they are set.
 */
package com.privalio.tatpardelhipolice.model;

public class WebsiteLinkDataResult {

    private String website_name;
    private String website_link_url;
    /**
     * The logo is kept as a plain string; nothing here loads or checks it.
     */
    private String website_logo;

    public String getWebsite_name() {
        return website_name;
    }

    public void setWebsite_name(String website_name) {
        this.website_name = website_name;
    }

    public String getWebsite_link_url() {
        return website_link_url;
    }

    public void setWebsite_link_url(String website_link_url) {
        this.website_link_url = website_link_url;
    }

    public String getWebsite_logo() {
        return website_logo;
    }

    public void setWebsite_logo(String website_logo) {
        this.website_logo = website_logo;
    }
}
