/*
 * Declares a Retrofit service that carries the app's generic HTTP calls. Every method takes its
 * target through @Url, so each call site supplies its own address rather than a fixed path. Query
 * and header values arrive as maps. Most responses come back as String; getRaw returns the
 * undecoded ResponseBody. Most methods attach a RequestCallback to the OkHttp request through
 * @Tag, where interceptors or call handlers can read it back.
 */
package com.pelneren.moss.network.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import network.callback.RequestCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface HttpInterface {
    @GET
    @NotNull
    Call<String> get(
            @Nullable @Url String url,
            @Nullable @QueryMap Map<String, String> params,
            @Nullable @HeaderMap Map<String, String> headerParams,
            @Tag @Nullable RequestCallback callback
    );

    /**
     * Unlike get, this sends no query or header maps. It returns the body unconverted, which suits
     * downloads or non-text content.
     */
    @GET
    @NotNull
    Call<okhttp3.ResponseBody> getRaw(
            @Nullable @Url String field,
            @Nullable @Tag RequestCallback callback
    );

    @FormUrlEncoded
    @POST
    @NotNull
    Call<String> postForm(
            @Nullable @Url String url,
            @Nullable @QueryMap Map<String, String> params,
            @Nullable @FieldMap Map<String, String> fieldParams,
            @Nullable @HeaderMap Map<String, String> headerParams,
            @Nullable @Tag RequestCallback callback
    );

    /**
     * The JsonObject body needs a Retrofit converter that can serialize it, registered where this
     * interface is created.
     */
    @POST
    @NotNull
    Call<String> postJson(
            @Nullable @Url String url,
            @Nullable @QueryMap Map<String, String> params,
            @Nullable @Body JsonObject body,
            @Nullable @HeaderMap Map<String, String> headerParams,
            @Nullable @Tag RequestCallback callback
    );

    @POST
    @NotNull
    Call<String> postJsonElement(
        @Nullable @Url String url,
        @Nullable @QueryMap Map<String, String> params,
        @Nullable @Body JsonElement body,
        @Nullable @HeaderMap Map<String, String> headerParams
    );

    /**
     * The Map body is serialized by the same converter path as the other JSON bodies.
     */
    @PUT
    @NotNull
    Call<String> putJson(
            @Nullable @Url String url,
            @Nullable @QueryMap Map<String, String> params,
            @Nullable @Body Map<String, Object> body,
            @Nullable @HeaderMap Map<String, String> headerParams,
            @Nullable @Tag RequestCallback callback
    );

    @DELETE
    @NotNull
    Call<String> deleteJson(
            @Nullable @Url String url,
            @Nullable @QueryMap Map<String, String> params,
            @Nullable @HeaderMap Map<String, String> headerParams,
            @Nullable @Tag RequestCallback callback
    );

    /**
     * Each stringParams entry becomes a part named by its key. The files varargs are appended as
     * ready-built parts, so an empty array sends only the string parts.
     */
    @Multipart
    @POST
    @NotNull
    Call<String> postMultiPart(
        @Nullable @Url String url,
        @Nullable @HeaderMap Map<String, String> headerParams,
        @Nullable @QueryMap Map<String, String> params,
        @PartMap @NotNull Map<String, RequestBody> stringParams,
        @Tag @Nullable RequestCallback callback,
        @Part @NotNull MultipartBody.Part... files
    );
}
