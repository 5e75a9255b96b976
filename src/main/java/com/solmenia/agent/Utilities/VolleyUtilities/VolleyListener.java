package com.solmenia.agent.Utilities.VolleyUtilities;

import org.json.JSONException;

/**
 * Answer of one ServiceHandler call, delivered on the main thread.
 */
public interface VolleyListener {
    void onResponse(String response) throws JSONException;

    void onError(String message);
}
