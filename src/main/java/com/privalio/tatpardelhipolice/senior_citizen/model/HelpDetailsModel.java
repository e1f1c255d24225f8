/*
 * Holds four text values (servant, driver, watchman and tenant), each read and written through its
 * own getter and setter with no checks.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

public class HelpDetailsModel {
    /**
     * All four fields start null, so a reader must handle null for any value whose setter was
     * never called.
     */
    private String servant;
    private String driver;
    private String watchman;
    private String tenant;

    public String getServant() {
        return servant;
    }

    public void setServant(String servant) {
        this.servant = servant;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getWatchman() {
        return watchman;
    }

    public void setWatchman(String watchman) {
        this.watchman = watchman;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }
}
