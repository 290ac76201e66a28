package com.talvetro.nsmiles.ServerAPIConnectors;

/**
 * Receives the outcome of an APIProvider request on the main thread: the parsed data (null when
 * the request failed), the id the caller gave the request, and a message that is never null
 * ("success", or the server's error text, or the connection failure).
 */
public interface API_Response_Listener<T> {

    void onComplete(T data, long id, String message);
}
