/*
 * Bundles four detail objects for one user into a single value, with help details typed as
 * HelpDetailsModel. Each part is stored and returned through a plain getter and setter, with no
 * checks or copying.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * User model class that groups the personal, relative, spouse and help details of a user.
 */

public class UserDetailModel{

    /**
     * Each field stays null until its setter runs. Setters keep the passed reference, so later
     * changes to that object show through the matching getter.
     */
    private PersonalDetailModel personaldetailmodel;
    private RelativeDetailsModel relativedetailsmodel;
    private SpouseDetailsModel spoudedetailsmodel;
    private HelpDetailsModel helpdetailsmodel;

    public PersonalDetailModel getPersonaldetailmodel() {
        return personaldetailmodel;
    }

    public void setPersonaldetailmodel(PersonalDetailModel personaldetailmodel) {
        this.personaldetailmodel = personaldetailmodel;
    }

    public RelativeDetailsModel getRelativedetailsmodel() {
        return relativedetailsmodel;
    }

    public void setRelativedetailsmodel(RelativeDetailsModel relativedetailsmodel) {
        this.relativedetailsmodel = relativedetailsmodel;
    }

    /**
     * Accessor names follow the field spoudedetailsmodel, so callers use getSpoudedetailsmodel and
     * setSpoudedetailsmodel for the SpouseDetailsModel part.
     */
    public SpouseDetailsModel getSpoudedetailsmodel() {
        return spoudedetailsmodel;
    }

    public void setSpoudedetailsmodel(SpouseDetailsModel spoudedetailsmodel) {
        this.spoudedetailsmodel = spoudedetailsmodel;
    }

    public HelpDetailsModel getHelpdetailsmodel() {
        return helpdetailsmodel;
    }

    public void setHelpdetailsmodel(HelpDetailsModel helpdetailsmodel) {
        this.helpdetailsmodel = helpdetailsmodel;
    }
}
