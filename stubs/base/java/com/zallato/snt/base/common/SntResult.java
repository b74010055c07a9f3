/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.zallato.snt.base.common.exception.SntException;
import com.zallato.snt.base.common.query.BaseQuery;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    // untyped numbers come back as they went: 12 stays 12, not 12.0
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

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
                ? (T) GSON.fromJson(mask(GSON.toJsonTree(data)), shapeOf(data)) : data;
        return result;
    }

    /**
     * The type to read masked data back as: a JDK map or collection (possibly immutable) comes
     * back as a plain one of the same kind.
     */
    private static Class<?> shapeOf(Object data) {
        if (data instanceof Map) {
            return Map.class;
        }
        if (data instanceof Collection) {
            return data instanceof Set ? Set.class : List.class;
        }
        return data.getClass();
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
