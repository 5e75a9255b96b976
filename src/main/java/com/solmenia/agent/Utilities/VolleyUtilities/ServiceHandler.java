/*
 * Sends the app's server calls as Volley string requests through one shared queue. The public
 * entry points differ only in method, parameters and whether the stored token is attached, and all
 * of them funnel into call. call builds the header and form maps, wraps the listener and queues
 * the request. Success bodies go to onResponse, and failures go to onError with the server's JSON
 * message when there is one.
 */
package com.solmenia.agent.Utilities.VolleyUtilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solmenia.agent.Utilities.ApiConstantFile;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call of the app: Volley string requests on one queue, parameters sent as a form.
 * The token calls carry "Authorization: token_type access_token" from the token preferences.
 */
public class ServiceHandler {
    /**
     * Shared by all calls and rebuilt by queue() when the application context changes.
     */
    private static RequestQueue requestQueue;
    private static Context queueContext;

    public static void GetApiCallingWithoutToken(Context context, int method, String url, VolleyListener listener) {
        call(context, method, url, null, false, listener);
    }

    public static void ApiCallingWithoutToken(Context context, int method, String url, Map<String, String> params, VolleyListener listener) {
        call(context, method, url, params, false, listener);
    }

    /**
     * Login is what obtains the token, so this is always a POST without the Authorization header.
     */
    public static void getAccessTokenForLogin(Context context, String url, Map<String, String> params, VolleyListener listener) {
        call(context, Request.Method.POST, url, params, false, listener);
    }

    public static void GetApiCalling(Context context, int method, String url, VolleyListener listener) {
        call(context, method, url, null, true, listener);
    }

    public static void ApiCalling(Context context, int method, String url, Map<String, String> params, VolleyListener listener) {
        call(context, method, url, params, true, listener);
    }

    private static void call(Context context, int method, String url, Map<String, String> params, boolean withToken, final VolleyListener listener) {
        final Map<String, String> headers = new HashMap<>();
        if (withToken) {
            SharedPreferences tokens = context.getSharedPreferences(ApiConstantFile.TOKEN_SHARED, Context.MODE_PRIVATE);
            // Built from the stored token type and value, so "Bearer" and "abc" give "Bearer abc".
            // With nothing stored, the value is a single space.
            headers.put("Authorization", tokens.getString("token_type", "") + " " + tokens.getString("access_token", ""));
        }
        // Volley refuses a null form value: a value not known yet is sent empty.
        final Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Volley delivers both the success and the error lambda on the main thread. Errors pass
        // through errorMessage before reaching onError.
        StringRequest request = new StringRequest(method, url, response -> {
            try {
                listener.onResponse(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> listener.onError(errorMessage(error.networkResponse, String.valueOf(error)))) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        // Caching is off, so each call goes to the server, even a repeated GET.
        request.setShouldCache(false);
        queue(context).add(request);
    }

    /** The server's message when its error body carries one, else Volley's own. */
    private static String errorMessage(NetworkResponse response, String fallback) {
        // networkResponse is null when no HTTP answer came, for example with no connection, and
        // then Volley's text stands. A body such as {"message":"Wrong password"} yields Wrong
        // password. A body that is not JSON or lacks the message key throws JSONException and also
        // falls back.
        if (response != null && response.data != null) {
            try {
                return new JSONObject(new String(response.data, StandardCharsets.UTF_8)).getString("message");
            } catch (JSONException ignored) {
                // not a JSON body: Volley's message stands
            }
        }
        return fallback;
    }

    private static RequestQueue queue(Context context) {
        Context application = context.getApplicationContext();
        // The contexts are compared by identity. The application context is normally one object,
        // so the queue is built once, and a different context stops the old queue before a new one
        // is made.
        if (queueContext != application) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(application);
            queueContext = application;
        }
        return requestQueue;
    }
}
