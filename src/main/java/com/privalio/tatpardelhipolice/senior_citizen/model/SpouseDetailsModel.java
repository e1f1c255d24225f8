/*
 * Holds date of birth, age, residing-with and health as independent strings, each null until set.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * Date of birth, age and residing-with page of the signup form.
 */
public class SpouseDetailsModel {
    private String dob;
    /**
     * Stored on its own; nothing here derives it from dob or checks that the two agree.
     */
    private String age;
    private String residing;
    private String health;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getResiding() {
        return residing;
    }

    public void setResiding(String residing) {
        this.residing = residing;
    }

    public void setHealth(String health) {
        this.health = health;
    }
}
