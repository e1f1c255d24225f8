/*
 * Declares the Retrofit HTTP endpoints for dropdown lookups (states, districts, police stations,
 * vehicle types, identification attributes) and for searches on missing persons, unidentified
 * persons and bodies, stolen vehicles, missing mobiles and unclaimed vehicles. Paths resolve
 * against the base URL of whichever Retrofit instance builds the proxy. Fixed lookup lists are
 * plain GETs, while filtered lists and searches POST a body the caller builds. Each search path
 * has a second method that reads the same reply as NoDataFoundResponseModel.
 */
package com.privalio.tatpardelhipolice.zipnet;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each returned Call can run only once, through execute or enqueue; a retry needs clone().
 */
public interface ZipInterface {

    //----------------DROP DOWN LIST--------------
    @GET("statelist")
    public Call<StateListModel> getStateList();

    /**
     * Retrofit applies this header in place of the media type carried by the passed RequestBody,
     * for this endpoint only.
     */
    @Headers({
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("districtlist")
    public Call<DistrictListModel> getDistrictList(@Body RequestBody body);


    /**
     * No Content-Type is declared here, so the request goes out with whatever media type the
     * RequestBody was created with.
     */
    @POST("police_stationList")
    public Call<PoliceStationNameListModel> getPoliceStationNameList(@Body RequestBody body);

    @GET("vehicles")
    public Call<VehicleTypeListModel> getVehicleTypeList();

    //-----------------MISSING PERSONS---------

    //----------Unidentified Persons Found
    @POST("unIdentified_persons")
    public Call<ListUnidentifiedPersonsFoundModel>    getUnidentifiedPersonsFoundList(@Body RequestBody body);

    /**
     * Same path as the method above. Each call converts the reply to one declared type only, so
     * the caller picks the variant that matches the expected response shape.
     */
    @POST("unIdentified_persons")
    public Call<NoDataFoundResponseModel> getNullUnidentifiedPersonsFoundList(@Body RequestBody body);

    //----------------GET IDENTIFICATION CATEGORY DATA ----------------
    @GET("hair")
    public Call<HairListModel> getHairList();

    @GET("beard")
    public Call<BeardListModel> getBeardList();

    @GET("mustaches")
    public Call<MustachesListModel> getMustachesList();

    @GET("eyes")
    public Call<EyesListModel> getEyesList();

    @GET("face")
    public Call<FaceListModel> getFaceList();

    @GET("buildtype")
    public Call<BuildListModel> getBuildList();

    @GET("complexion")
    public Call<ComplexionListModel> getComplexionList();

    @GET("religions")
    public Call<ReligionListModel> getReligionList();

    @GET("heightlist")
    public Call<HeightListModel> getHeightList();

    @GET("dresscolors")
    public Call<DressColorListModel> getDressColorList();

    @GET("dressLower")
    public Call<DressLowerListModel> getDressLowerList();

    @GET("dressUpper")
    public Call<DressUpperListModel> getDressUpperList();

    @POST("missing_persons")
    public Call<ListOfMissingPersonsModel> getMissingPersonsSearchModel(@Body RequestBody body);

    @POST("missing_persons")
    public Call<NoDataFoundResponseModel> getNullMissingPersonsSearchModel(@Body RequestBody body);

    @POST("unIdentified_DeadBody")
    public Call<ListOfUnidentifiedDeadBodyModel> getListOfUnidentifiedDeadBodyModel(@Body RequestBody body);

    @POST("unIdentified_DeadBody")
    public Call<NoDataFoundResponseModel> getNullListOfUnidentifiedDeadBodyModel(@Body RequestBody body);

    @POST("stolen_vehicles")
    public Call<ListOfStolenVehicleModel> getListOfStolenVehicleModel(@Body RequestBody body);

    @POST("stolen_vehicles")
    public Call<NoDataFoundResponseModel> getNullListOfStolenVehicleModel(@Body RequestBody body);

    @POST("missing_mobile")
    public Call<ListOfMissingMobileModel> getListOfMissingMobile(@Body RequestBody body);

    @POST("missing_mobile")
    public Call<NoDataFoundResponseModel> getNullListOfMissingMobile(@Body RequestBody body);

    @POST("unclaimed_vehicles")
    public Call<ListOfUnclaimedVehiclesModel> getUnclaimedVehiclesList(@Body RequestBody body);

    /**
     * Counterpart of getUnclaimedVehiclesList for the same path, reading the reply as
     * NoDataFoundResponseModel like the other paired methods.
     */
    @POST("unclaimed_vehicles")
    public Call<NoDataFoundResponseModel> getUnclaimedVehiclesList1(@Body RequestBody body);
}
