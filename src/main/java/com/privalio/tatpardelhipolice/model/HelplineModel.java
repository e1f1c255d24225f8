/*
 * Pairs a helpline name with its phone number for display, both as text.
 */
package com.privalio.tatpardelhipolice.model;

public class HelplineModel {
    private String PhoneNumber;
    private String Name;

    /**
     * This is the only constructor, so there is no no-argument form. The phone number comes first
     * and the name second.
     */
    public HelplineModel( String phoneNumber, String name) {
        PhoneNumber = phoneNumber;
        Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
