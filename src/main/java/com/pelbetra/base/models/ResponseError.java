/*
 * Holds error messages as lists keyed by a field or error name, built from a server's JSON error
 * body or from a local throwable. parse routes HTTP failures through a static Gson set by
 * initialize. Failures without an HTTP exception get a one-message entry keyed by class name.
 * first and get read single messages back.
 */
package com.pelbetra.base.models;

import com.google.gson.Gson;
import com.pelbetra.base.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ResponseError
{
    public final static String DEFAULT_ERROR = "Could not connect to server";

    /**
     * Shared by all instances and set only through initialize; parse reads it for HTTP errors.
     */
    private static Gson gson;

    public Map<String, List<String>> errors;

    public ResponseError(Map<String, List<String>> errors)
    {
        this.errors = errors;
    }

    public ResponseError()
    {
        this(new HashMap<String, List<String>>());
    }

    public ResponseError(String error)
    {
        this();
        List<String> errors = new ArrayList<>();
        errors.add(error);
        // Stores a single message under the "error" key.
        this.errors.put("error", errors);
    }

    /**
     * Provides the displayable message for the first error code found
     *
     * @return The first error result for this response
     */
    public String first()
    {
        try {
            // A HashMap's order decides which key comes first; an empty map throws
            // NoSuchElementException, which yields "".
            List<String> firstBag = this.errors.values().iterator().next();
            return firstBag.get(0);
        } catch (NoSuchElementException nsee) {
            return "";
        }
    }

    public String get(String key)
    {
        List<String> bag = errors.get(key);
        if (null != bag) {
            // Returns the last message for the key; an absent key gives null.
            return bag.get(bag.size() - 1);
        }
        else {
            return null;
        }
    }

    public static void initialize(Gson gsonInstance)
    {
        gson = gsonInstance;
    }

    public static ResponseError parse(Throwable throwable)
    {
        // Handles both a bare HttpException and one wrapped as the cause.
        if (throwable instanceof HttpException || throwable.getCause() instanceof HttpException) {
            // The cause is used whenever it is non-null.
            Throwable err = throwable.getCause() != null ? throwable.getCause() : throwable;
            HttpException exception = (HttpException) err;

            ResponseBody body = exception.response().errorBody();

            try {
                // Any failure reading or parsing the body, including a Gson never set, lands in
                // the catch below.
                return gson.fromJson(body.string(), ResponseError.class);
            } catch (Exception e2) {
                List<String> inner = new ArrayList<>();
                inner.add(e2.getMessage());
                Map<String, List<String>> errors = new HashMap<>();
                // Keyed by Class.toString, e.g. "class com.google.gson.JsonSyntaxException", with
                // the exception's message as its entry.
                errors.put(e2.getClass().toString(), inner);

                return new ResponseError(errors);
            }
        }
        else {
            List<String> inner = new ArrayList<>();
            // A null or empty message is replaced by DEFAULT_ERROR.
            if (TextUtils.isEmpty(throwable.getMessage())) {
                inner.add(ResponseError.DEFAULT_ERROR);
            }
            else {
                inner.add(throwable.getMessage());
            }

            Map<String, List<String>> errors = new HashMap<>();
            // Uses getName, with no "class " prefix, e.g. "java.net.SocketTimeoutException".
            errors.put(throwable.getClass().getName(), inner);

            return new ResponseError(errors);
        }
    }
}
