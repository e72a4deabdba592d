/*
 * Turns a Volley error into a (key, message) pair for IResponse.onFailure. Server-reported errors
 * give their code as text and their message. Timeout, parse, auth and network errors each give
 * fixed decoded strings. A plain ServerError gives the HTTP status and an empty message. Any other
 * type gives two empty strings.
 */
package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

/**
 * 错误类封装
 */
public class ErrorMapper {

    public static Pair<String, String> toErrorPair(VolleyError error) {
        String key = "";
        String msg = "";
        // Branches are tested in order, so an error that matches an earlier type never reaches a
        // later branch.
        if (error instanceof CommonServerError) {
            CommonServerError e = (CommonServerError) error;
            // For example, a code of 401 becomes the key "401".
            key = "" + e.getCode();
            msg = e.getMessage();
        } else if (error instanceof TimeoutError) {
            key = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof ParseError) {
            key = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof AuthFailureError) {
            key = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof NetworkError) {
            key = StringDecoder.decode("");
            msg = StringDecoder.decode("");
        } else if (error instanceof ServerError) {
            // The key is the HTTP status from the network response, so status 500 gives the key
            // "500".
            key = String.valueOf(error.networkResponse.statusCode);
            msg = "";
        }
        return new Pair<>(key, msg);
    }
}
