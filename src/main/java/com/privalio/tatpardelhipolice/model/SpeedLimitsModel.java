/*
 * Holds one road's speed-limit row as three strings: the road name, the Vehicles value and the
 * All_Vehicles value, all set through the constructor.
 */
package com.privalio.tatpardelhipolice.model;

public class SpeedLimitsModel {

    private String Name_of_Road;
    private String Vehicles;
    private String All_Vehicles;

    /**
     * Arguments go in the order road name, vehicles, all vehicles; all three are strings, so
     * swapped arguments still compile.
     */
    public SpeedLimitsModel(String name_of_Road, String vehicles, String all_Vehicles) {
        Name_of_Road = name_of_Road;
        Vehicles = vehicles;
        All_Vehicles = all_Vehicles;
    }

    public String getName_of_Road() {
        return Name_of_Road;
    }

    public void setName_of_Road(String name_of_Road) {
        Name_of_Road = name_of_Road;
    }

    public String getVehicles() {
        return Vehicles;
    }

    public void setVehicles(String vehicles) {
        Vehicles = vehicles;
    }

    public String getAll_Vehicles() {
        return All_Vehicles;
    }

    public void setAll_Vehicles(String all_Vehicles) {
        All_Vehicles = all_Vehicles;
    }
}
