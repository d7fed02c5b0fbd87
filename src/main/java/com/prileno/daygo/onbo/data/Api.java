/*
 * Retrofit interface for the whois lookup.
 */
package com.prileno.daygo.onbo.data;

import com.prileno.daygo.onbo.entity.WhoisModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * whois 查询接口，基址 https://whois.4.cn
 */
public interface Api {

    /**
     * Sends the domain as a query parameter; the leading slash resolves the path from the base
     * URL's host root.
     */
    @GET("/api/main")
    Call<WhoisModel> getWeather(@Query("domain") String domain);
}
