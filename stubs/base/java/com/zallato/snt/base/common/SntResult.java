/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zallato.snt.base.common.exception.SntException;
import com.zallato.snt.base.common.query.BaseQuery;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 统一返回结果
 */
public class SntResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 11 digits starting with 1, not part of a longer number
     */
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)(1\\d{2})\\d{4}(\\d{4})(?!\\d)");
    private static final Gson GSON = new Gson();

    private boolean success;
    private T data;
    private BaseQuery query;
    private String errCode;
    private String errMsg;

    public static <T> SntResult<T> fail(String code, String desc) {
        SntResult<T> result = new SntResult<>();
        result.errCode = code;
        result.errMsg = desc;
        return result;
    }

    public static <T> SntResult<T> fail(SntException e) {
        return fail(e.getCode(), e.getDesc());
    }

    /**
     * A successful result keeping the query; with desensitization every mobile number in the data
     * is masked to its first 3 and last 4 digits, and the data keeps its type.
     */
    @SuppressWarnings("unchecked")
    public static <T> SntResult<T> okOfFormat(T data, boolean desensitization, BaseQuery query) {
        SntResult<T> result = new SntResult<>();
        result.success = true;
        result.query = query;
        result.data = desensitization && null != data
                ? (T) GSON.fromJson(mask(GSON.toJsonTree(data)), data.getClass()) : data;
        return result;
    }

    private static JsonElement mask(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(MOBILE.matcher(element.getAsString()).replaceAll("$1****$2"));
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            element.getAsJsonArray().forEach(e -> array.add(mask(e)));
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> object.add(e.getKey(), mask(e.getValue())));
            return object;
        }
        return element;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public BaseQuery getQuery() {
        return query;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
