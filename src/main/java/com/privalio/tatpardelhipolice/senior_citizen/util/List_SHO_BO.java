/*
 * Builds a new map of four officer records, two with status SHO and two with BO, each keyed by its
 * own Pis value so that lookups go by that identifier.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import com.privalio.tatpardelhipolice.senior_citizen.model.UserModel;

import java.util.HashMap;

public class List_SHO_BO {


    //------------sho/bo pre-fix----------------------------------------------------------------------------------------
    public static HashMap<String, UserModel> list_sho_beatofficer(){

        HashMap<String, UserModel> userMap = new HashMap<String, UserModel>();

        UserModel firstSho = new UserModel();

        // Mobile numbers are stored in two forms, some with a +91 prefix and some without, so any
        // match against them must accept both.
        firstSho.setMobileNumber("9000000001");
        firstSho.setName("Officer One");
        firstSho.setStatus("SHO");
        firstSho.setPis("12345");
        // put replaces an earlier entry with the same Pis, so a later record that reuses a Pis
        // would hide the earlier one.
        userMap.put(firstSho.getPis(), firstSho);



        UserModel secondSho = new UserModel();

        secondSho.setMobileNumber("+919000000002");
        secondSho.setName("Officer Two");
        secondSho.setStatus("SHO");
        secondSho.setPis("1");
        userMap.put(secondSho.getPis(), secondSho);


        UserModel firstBo = new UserModel();

        firstBo.setMobileNumber("+919000000003");
        firstBo.setName("Officer Three");
        firstBo.setStatus("BO");
        firstBo.setPis("88888");
        userMap.put(firstBo.getPis(), firstBo);


        UserModel secondBo = new UserModel();

        secondBo.setMobileNumber("9000000004");
        secondBo.setName("Officer Four");
        secondBo.setStatus("BO");
        secondBo.setPis("54321");
        userMap.put(secondBo.getPis(), secondBo);


        return userMap;
    }




}
