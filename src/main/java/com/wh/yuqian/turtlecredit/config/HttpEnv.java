/*
 * Chooses which server the app talks to: a named env maps to two addresses, the API base and the
 * data-collection endpoint, kept in static fields that the getters read. setHttpEnv is the only
 * writer of those fields, and initHttpEnv selects release from MyApplication.onCreate. An env can
 * also be saved with Hawk, but reading it back does not apply it; the caller must pass it to
 * setHttpEnv.
 */
package com.wh.yuqian.turtlecredit.config;

import com.orhanobut.hawk.Hawk;

public class HttpEnv {

    public static final String ENV_RELEASE = "http_env_release";
    public static final String ENV_2_3 =  "HTTP_ENV_2_3";

    public static final String ENV_2_8 =  "HTTP_ENV_2_8";

    public static final String ENV_LOCAL = "http_env_local";

    private static String currentEnv;


    private static volatile String baseUrl;
    private static final String RELEASE_BASE_URL = "http://app-gateway.example:7001";
    private static final String ENV_2_3_BASE_URL = "http://www.portal-host.example:8132";

    private static final String ENV_2_8_BASE_URL = "http://www.portal-host.example:1835";

    private static final String LOCAL_BASE_URL = "http://192.168.24.183:8080";

    private static volatile String dataCollectionUrl;
    private static final String RELEASE_DATA_URL = "https://data-collector.example";
    private static final String ENV_2_3_DATA_URL = "https://www.portal-host.example:9909";
    private static final String ENV_2_8_DATA_URL = "https://www.portal-host.example:19909";

    private static final String DEV_BASE_URL = "http://192.168.23.36:8080";

    public static void initHttpEnv(){
        setHttpEnv(ENV_RELEASE);
    }


    public static void saveConfigHttpEnv(String env) {
        Hawk.put("saveConfigHttpEnv", env);
    }


    /**
     * Returns ENV_2_8 when nothing has been saved under the key.
     */
    public static String getConfigHttpEnv() {
        return Hawk.get("saveConfigHttpEnv", ENV_2_8);
    }


    public static void setHttpEnv(String env) {
        currentEnv = env;
        if (ENV_RELEASE.equals(env)) {
            baseUrl = RELEASE_BASE_URL;
            dataCollectionUrl = RELEASE_DATA_URL;
        } else if (ENV_2_8.equals(env)) {
            baseUrl = ENV_2_8_BASE_URL;
            dataCollectionUrl = ENV_2_8_DATA_URL;
        } else if (ENV_2_3.equals(env)) {
            baseUrl = ENV_2_3_BASE_URL;
            dataCollectionUrl = ENV_2_3_DATA_URL;
        } else if (ENV_LOCAL.equals(env)) {
            baseUrl = LOCAL_BASE_URL;
            dataCollectionUrl = ENV_2_3_DATA_URL;
        } else {
            // Any unmatched name, null included, falls back to release; e.g. setHttpEnv("x")
            // recurses once and leaves currentEnv as ENV_RELEASE, not "x".
            setHttpEnv(ENV_RELEASE);
        }
    }

    /**
     * Appends the /loan_srv path, so callers get the API root of the current env.
     */
    public static String getHttpBaseUrl() {
        return baseUrl+"/loan_srv";
    }

    public static String getDataCollectionUrl() {
        return dataCollectionUrl;
    }

    public static String getHttpEnv() {
        return currentEnv;
    }
}
