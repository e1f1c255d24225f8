/*
 * Holds an accident-zone result: a status flag plus a list of per-zone rows, each row carrying
 * four text values. The outer class owns the list, and each row is an instance of the inner class,
 * so every row belongs to an enclosing model.
 */
package com.privalio.tatpardelhipolice.model;

import java.util.List;

public class AccidentZoneModel {
    private List<AccidentZoneData> data;
    /**
     * Primitive, so it reads false until setStatus is called.
     */
    private boolean status;

    public void setData(List<AccidentZoneData> data) {
        this.data = data;
    }

    public List<AccidentZoneData> getData() {
        return data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * This is a non-static inner class, so creating a row with new needs an enclosing
     * AccidentZoneModel instance. Every count is kept as a String, so callers must parse it before
     * doing arithmetic.
     */
    public class AccidentZoneData {
        private String fatal_accidents;
        private String accident_prone_zones;
        private String total_accidents;
        private String simple_accidents;

        public void setFatal_accidents(String fatal_accidents) {
            this.fatal_accidents = fatal_accidents;
        }

        public String getFatal_accidents() {
            return fatal_accidents;
        }

        public void setAccident_prone_zones(String accident_prone_zones) {
            this.accident_prone_zones = accident_prone_zones;
        }

        public String getAccident_prone_zones() {
            return accident_prone_zones;
        }

        public void setTotal_accidents(String total_accidents) {
            this.total_accidents = total_accidents;
        }

        public String getTotal_accidents() {
            return total_accidents;
        }

        public void setSimple_accidents(String simple_accidents) {
            this.simple_accidents = simple_accidents;
        }

        public String getSimple_accidents() {
            return simple_accidents;
        }
    }
}
