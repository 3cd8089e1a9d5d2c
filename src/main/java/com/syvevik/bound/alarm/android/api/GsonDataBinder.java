/*
 * Converts Lambda invoker payloads to and from JSON with the supplied Gson instance, using UTF-8
 * in both directions so requests and responses agree on encoding.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.util.StringUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class GsonDataBinder implements LambdaDataBinder {
    private final Gson gson;

    public GsonDataBinder(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T deserialize(byte[] response, Class<T> clazz) {
        // A null response returns null before Gson sees it, so callers get no object rather than a
        // parse failure.
        if (response == null) {
            return null;
        }

        BufferedReader responseReader = new BufferedReader(
                new InputStreamReader(new ByteArrayInputStream(response), StringUtils.UTF8));
        return gson.fromJson(responseReader, clazz);
    }

    @Override
    public byte[] serialize(Object object) {
        return gson.toJson(object).getBytes(StringUtils.UTF8);
    }
}
