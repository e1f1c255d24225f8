/*
 * Holds one law or act entry: its display name and a file reference, both kept as plain Strings,
 * with no checking of the file value.
 */
package com.privalio.tatpardelhipolice.model;

public class LawsAndActDataResult {
    private String law_acts_name;
    private String law_acts_file;

    public String getLaw_acts_name() {
        return law_acts_name;
    }

    public void setLaw_acts_name(String law_acts_name) {
        this.law_acts_name = law_acts_name;
    }

    public String getLaw_acts_file() {
        return law_acts_file;
    }

    public void setLaw_acts_file(String law_acts_file) {
        this.law_acts_file = law_acts_file;
    }
}
