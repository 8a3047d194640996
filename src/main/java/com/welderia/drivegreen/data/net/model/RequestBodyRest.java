/*
 * Turns a request into a Gson JsonObject used as a REST body. T must be an AnyRequest: when its
 * getData() is non-null only that data is serialized, otherwise the whole request object is.
 */
package com.welderia.drivegreen.data.net.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class RequestBodyRest<T> {
    private JsonObject mBody;

    public RequestBodyRest(T request) {
        setBody(request);
    }

    public void setBody(T body) {
        Gson gson = (new GsonBuilder()).setLenient().create();
        AnyRequest anyRequest = (AnyRequest)body;
        String bodyString = anyRequest.getData() == null ? gson.toJson(body) : gson.toJson(anyRequest.getData());
        JsonParser parser = new JsonParser();
        // A ClassCastException follows if the serialized JSON is an array or a primitive rather
        // than an object.
        this.mBody = (JsonObject)parser.parse(bodyString);
    }

    public JsonObject getBody() {
        return this.mBody;
    }

    public void setBody(JsonObject body) {
        this.mBody = body;
    }
}
