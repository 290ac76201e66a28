package com.talvetro.nsmiles.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import retrofit2.adapter.rxjava.HttpException;

/**
 * A failed request as Service hands it to the callbacks. For an HTTP error the server's error
 * body is read once here: getMessage() gives its "errors" text (or the body itself) and
 * errorCode() the HTTP status code.
 */
public class NetworkError extends Throwable {

    private final Throwable error;
    private String body;

    public NetworkError(Throwable e) {
        super(e);
        this.error = e;
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                body = ((HttpException) e).response().errorBody().string();
            } catch (Exception ignored) {
                body = null;
            }
        }
    }

    @Override
    public String getMessage() {
        if (body != null && body.length() > 0) {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject() && element.getAsJsonObject().has("errors")) {
                    return element.getAsJsonObject().get("errors").getAsString();
                }
            } catch (RuntimeException ignored) {
                // not JSON: the body itself is the message
            }
            return body;
        }
        return error.getMessage();
    }

    public String errorCode() {
        if (error instanceof HttpException) {
            return String.valueOf(((HttpException) error).code());
        }
        return "";
    }
}
