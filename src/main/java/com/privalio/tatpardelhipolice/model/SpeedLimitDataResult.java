/*
 * Holds one speed-limit row as a road name and two maximum speeds, one for two4 wheelers and one
 * for all transport vehicles, each kept as a string.
 */
package com.privalio.tatpardelhipolice.model;

public class SpeedLimitDataResult {

    /**
     * No constructor is declared, so a new instance has all three fields null until the setters
     * fill them.
     */
    private String road_name;
    /**
     * Speeds are strings, so any numeric comparison requires the caller to parse them first.
     */
    private String two4_wheelers_max_speed;
    private String all_transport_vehicles_max_speed;

    public String getRoad_name() {
        return road_name;
    }

    public void setRoad_name(String road_name) {
        this.road_name = road_name;
    }

    public String getTwo4_wheelers_max_speed() {
        return two4_wheelers_max_speed;
    }

    public void setTwo4_wheelers_max_speed(String two4_wheelers_max_speed) {
        this.two4_wheelers_max_speed = two4_wheelers_max_speed;
    }

    public String getAll_transport_vehicles_max_speed() {
        return all_transport_vehicles_max_speed;
    }

    public void setAll_transport_vehicles_max_speed(String all_transport_vehicles_max_speed) {
        this.all_transport_vehicles_max_speed = all_transport_vehicles_max_speed;
    }
}
