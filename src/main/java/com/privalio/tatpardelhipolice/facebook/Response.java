package com.privalio.tatpardelhipolice.facebook;

import com.privalio.tatpardelhipolice.facebook.model.TokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Response {

    /**
     * Relative path, so it is appended to the base URL's own path.
     */
    @GET("dp-token")
    Call<FacebookTokenRefreshModel> getFacebookToken();

    /**
     * Relative too, so an address setting's path (the Graph host kept as its first segment) stays.
     * The token is sent as a query parameter.
     */
    @GET("dtptraffic?fields=id,name,posts.limit(200){message,created_time,attachments}")
    Call<TokenResponse> getTokenAccess(
            @Query("access_token") String access_token);
}
