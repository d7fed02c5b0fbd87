/*
 * Holds the backend base address and two relative endpoint paths as string constants.
 */
package com.prileno.daygo.onbo.entity;

public class ApiConfig {

    public static final String baseUrl = "http://203.0.113.10/m/";
    //返回广告数据的详情
    public static final String queryAdIdByPackage = "api/queryAdIdByPackage";

    public static final String getPolicyInfo = "api/getPolicyInfo";
}
