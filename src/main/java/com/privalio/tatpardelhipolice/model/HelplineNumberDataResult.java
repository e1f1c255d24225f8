/*
 * Holds one helpline entry, a name and a number, both kept as Strings, so a number with leading
 * zeros or a plus sign stays exactly as written.
 */
package com.privalio.tatpardelhipolice.model;

public class HelplineNumberDataResult {
    private String helpline_name;
    private String helpline_no;

    public String getHelpline_name() {
        return helpline_name;
    }

    public void setHelpline_name(String helpline_name) {
        this.helpline_name = helpline_name;
    }

    public String getHelpline_no() {
        return helpline_no;
    }

    public void setHelpline_no(String helpline_no) {
        this.helpline_no = helpline_no;
    }
}
