/*
 * Declares the Retrofit endpoints the app calls on its backend; a Retrofit instance turns each
 * method into an HTTP request whose path is relative to the client's base URL. Nothing is sent
 * until the returned Call is enqueued or executed, and the converter parses the reply body into
 * the declared model type. Query parameters go in the URL, @Field and @FieldMap values go in a
 * form-encoded body, @Body objects are serialized whole, and @Part values make up a multipart
 * body.
 */
package com.privalio.tatpardelhipolice.sos;

import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.model.AccidentZoneModel;
import com.privalio.tatpardelhipolice.model.DistrictSHODetails;
import com.privalio.tatpardelhipolice.model.DomesticDistrictListModel;
import com.privalio.tatpardelhipolice.model.DomesticPoliceStationListModel;
import com.privalio.tatpardelhipolice.model.HelplineNumberModel;
import com.privalio.tatpardelhipolice.model.LawsAndActModel;
import com.privalio.tatpardelhipolice.model.LostItemListModel;
import com.privalio.tatpardelhipolice.model.LostReportRegistrationModelRequest;
import com.privalio.tatpardelhipolice.model.LostReportRegistrationResponce;
import com.privalio.tatpardelhipolice.model.LostReportSearchResponce;
import com.privalio.tatpardelhipolice.model.SelfDefenceEnrolmentModel;
import com.privalio.tatpardelhipolice.model.SpeedLimitModel;
import com.privalio.tatpardelhipolice.model.TrafficFAQModel;
import com.privalio.tatpardelhipolice.model.TrafficSafetyGuidelinesModel;
import com.privalio.tatpardelhipolice.model.UserEmergencyUpdateResponse;
import com.privalio.tatpardelhipolice.model.UserEmergencyUpdateSOSResponse;
import com.privalio.tatpardelhipolice.model.UserResponseStatusModel;
import com.privalio.tatpardelhipolice.model.WebsiteLinkModel;
import com.privalio.tatpardelhipolice.proclaim.ProclaimCbtModel;
import com.privalio.tatpardelhipolice.proclaim.ProclaimCyberModel;
import com.privalio.tatpardelhipolice.proclaim.ProclaimEowModel;
import com.privalio.tatpardelhipolice.proclaim.ProclaimModel;
import com.privalio.tatpardelhipolice.sos.pojo.AddJourneyDetailsModel;
import com.privalio.tatpardelhipolice.sos.pojo.AddJourneyDetailsWithSosModel;
import com.privalio.tatpardelhipolice.sos.pojo.AddJourneyModel;
import com.privalio.tatpardelhipolice.sos.pojo.DriverDetailModel;
import com.privalio.tatpardelhipolice.sos.pojo.GetKeyDetails;
import com.privalio.tatpardelhipolice.sos.pojo.RegisterUserFromAppWS;
import com.privalio.tatpardelhipolice.sos.pojo.RegisterUserWSResponse;
import com.privalio.tatpardelhipolice.sos.pojo.sosCallWSResponse;
import com.privalio.tatpardelhipolice.towed_vehicle.OffencesDataModels;
import com.privalio.tatpardelhipolice.towed_vehicle.TowVehicleModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * Multipart upload of an SOS video. The metadata travels as URL query parameters while the
     * file and its name go as body parts, because a multipart request cannot also be form-encoded.
     * It shares its path with doSosCallWS, which sends the same metadata without a video.
     */
    @Multipart
    @POST("sosCallWS")
    Call<sosCallWSResponse> sosCallWS(@Query("registerKey") String registerKey, @Query("type") String type,
                                      @Query("longitude") String longitude, @Query("latitude") String latitude,
                                      @Query("imei") String imei, @Query("sosId") String sosId,
                                      @Part MultipartBody.Part video, @Part("sosvideofile") RequestBody sosVideoFile);


    /**
     * Looks up the key details stored against a device identifier, passed as the imei query
     * parameter.
     */
    @GET("getKeyDetails")
    Call<GetKeyDetails> doGetKeyDetails(@Query("imei") String imei);

    /**
     * This GET and the next take no parameters and parse a JSON array straight into an ArrayList
     * of the model.
     */
    @GET("offences")
    Call<ArrayList<OffencesDataModels>> getOffencesData();

    @GET("tow_vehicle")
    Call<ArrayList<TowVehicleModel>> gettowVehicle();

    /**
     * Posts a new user's registration form: name, mobile number, gender, one emergency contact,
     * device and imei.
     */
    @POST("registerUserFromAppWS")
    @FormUrlEncoded
    Call<RegisterUserFromAppWS> doGetListResources(@Field("emergencyContactNumber1") String emergencyContactNumber1,
                                                   @Field("firstName") String firstName,
                                                   @Field("mobileNumber") String mobileNumber,
                                                   @Field("device") String device,
                                                   @Field("imei") String imei,
                                                   @Field("gender") String gender);

    /**
     * Pairs a register key with the device imei in one form post.
     */
    @POST("registerUserWS")
    @FormUrlEncoded
    Call<RegisterUserWSResponse> doRegisterUserWS(@Field("imei") String imei,
                                                  @Field("registerKey") String registerKey);


    /**
     * Form-encoded SOS without media; SendSOS uses it with type "New", while the multipart variant
     * above is used with "Update".
     */
    @POST("sosCallWS")
    @FormUrlEncoded
    Call<sosCallWSResponse> doSosCallWS(@Field("registerKey") String registeredKey,
                                        @Field("type") String type,
                                        @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("imei") String imei);

    /**
     * Starts a journey record from a driver id, an address and the user's identity fields.
     */
    @POST("addJourney")
    @FormUrlEncoded
    Call<AddJourneyModel> addJourney(@Field("driverId") String driverId, @Field("address") String address,
                                     @Field("userName") String userName, @Field("registerKey") String registerKey,
                                     @Field("imei") String imei);

    /**
     * Checks a driver id against the validateDriver endpoint and returns that driver's details
     * model.
     */
    @POST("validateDriver")
    @FormUrlEncoded
    Call<DriverDetailModel> getDriverDetials(@Field("driverId") String driverId);


    /**
     * The form key is journeyID with that exact capitalisation, so the server receives it under
     * that spelling.
     */
    @POST("addJourneyDetails")
    @FormUrlEncoded
    Call<AddJourneyDetailsModel> addJourneyDetails(@Field("journeyID") String journeyId, @Field("status") String status,
                                                   @Field("emergencyNo") String emergencyNo);

    /**
     * The same journey status update as addJourneyDetails, plus the register key, coordinates and
     * imei that an SOS needs.
     */
    @POST("addJourneyDetailsWithSos")
    @FormUrlEncoded
    Call<AddJourneyDetailsWithSosModel> addJourneyDetailsWithSosModel(@Field("journeyID") String journeyId, @Field("status") String status,
                                                                      @Field("emergencyNo") String emergencyNo, @Field("registerKey") String registerKey, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("imei") String imei);


    /**
     * The reply is parsed as a JSON array of status models for the mobile number sent.
     */
    @POST("get_all_data")
    @FormUrlEncoded
    Call<ArrayList<UserResponseStatusModel>> get_all_data(@Field("mob_no") String mob_no);


    /**
     * Form keys here use snake_case, unlike the camelCase keys of the SOS endpoints, and they must
     * match the server's names exactly.
     */
    @POST("update_emergency_data")
    @FormUrlEncoded
    Call<ArrayList<UserEmergencyUpdateResponse>> update_emergency_data(@Field("fname") String fname,
                                                                       @Field("lname") String lname,
                                                                       @Field("emergency_contact") String emergency_contact,
                                                                       @Field("himmat_plus_reg_key") String himmat_plus_reg_key,
                                                                       @Field("mob_no") String mob_no
    );


    /**
     * Sends the given JsonObject as the raw JSON body, so the caller builds the field names
     * itself.
     */
    @POST("updateEmergencyContact")
    Call<UserEmergencyUpdateSOSResponse> update_emergency_data_sos(@Body JsonObject change_emergncy_contact_object_request);

    /**
     * The reply is a bare JSON array of strings for the given mobile number.
     */
    @POST("check_econtact")
    @FormUrlEncoded
    Call<ArrayList<String>> getEcontactdetails(@Field("mob_no") String term);

    /**
     * The three traffic lookups take no input, and each one parses into its own wrapper model.
     */
    @GET("faqs-list")
    Call<TrafficFAQModel>getTrafficFAQData();

    @GET("traffic-guidelines-list")
    Call<TrafficSafetyGuidelinesModel>getTrafficSafetyGuidelinesData();

    @GET("get-speed-limit")
    Call<SpeedLimitModel>getSpeedLimitData();

    /**
     * The four proclaimedOffenders methods post to one path and differ only in the model the reply
     * is parsed into. The params map alone tells the server which list to return, so the caller
     * must pick the method whose model fits that list.
     */
    @FormUrlEncoded
    @POST("proclaimedOffenders")
    Call<ProclaimEowModel> getProclaimEowData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("proclaimedOffenders")
    Call<ProclaimModel> getProclaimData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("proclaimedOffenders")
    Call<ProclaimCbtModel> getProclaimCbtAlbrData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("proclaimedOffenders")
    Call<ProclaimCyberModel> getProclaimCyberData(@FieldMap Map<String, String> params);

    /**
     * Static reference lists with no parameters, each parsed into its own model.
     */
    @GET("law-and-acts")
    Call<LawsAndActModel>getLawsAndActsData();

    @GET("website-link")
    Call<WebsiteLinkModel>getWebsitelinkData();

    @GET("helpline-number")
    Call<HelplineNumberModel>getHelplineNumberData();

    /**
     * The token goes as a form field, not as a header.
     */
    @FormUrlEncoded
    @POST("getAccidentProneZones")
    Call<AccidentZoneModel>getAccidentProneZones(@Field("token")String token);

    /** Vigilance WhatsApp numbers, in the helpline reply's form (helpline_name, helpline_no). */
    @GET("vigilance-whatsapp-number")
    Call<HelplineNumberModel>getVigilanceWhatsappNumberData();

    /** Districts, for tenant and domestic-help verification. */
    @GET("getDistrictList")
    Call<DomesticDistrictListModel> getDomesticDistrictList();

    /**
     * Returns the police stations of one district, chosen by the district_name form field.
     */
    @FormUrlEncoded
    @POST("getPoliceStationList")
    Call<DomesticPoliceStationListModel> getDomesticPoliceStationList(@Field("district_name") String districtName);

    /** The station house officer of one police station, who takes its verifications. */
    @FormUrlEncoded
    @POST("getSHODetails")
    Call<DistrictSHODetails> getDistrictSHODetails(@Field("police_station") String policeStation);

    /** The kinds of article a lost report can name. */
    @GET("getLostItemList")
    Call<LostItemListModel> getLostItemList();

    /** The converter sends the report as the JSON body; the reply carries the report number. */
    @POST("lostReportRegistration")
    Call<LostReportRegistrationResponce> lostReportRegistration(@Body LostReportRegistrationModelRequest request);

    /** A filed report, found by its number and the complainant's mobile; the reply carries its PDF. */
    @FormUrlEncoded
    @POST("lostReportSearch")
    Call<LostReportSearchResponce> lostReportSearch(@Field("LR_NO") String lrNo, @Field("Mobile") String mobile);

    /** Enrolment for the self-defence training. */
    @FormUrlEncoded
    @POST("selfDefenceEnrolment")
    Call<SelfDefenceEnrolmentModel> selfDefenceEnrolment(@FieldMap Map<String, String> params);

}
