/*
 * A Volley request that decodes the response body as JSON into the class given at construction.
 * parseNetworkResponse decodes the bytes with the charset from the headers (UTF-8 when none is
 * given), passes the text through select, and parses the result with a Gson built from the
 * application's builder. Subclasses override select to parse only part of the body. Headers fall
 * back to Volley's defaults when null, and params are sent as given.
 */
package com.talbenor.mytransport.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talbenor.mytransport.MyTransportApplication;

import java.util.Map;

/**
 * A request whose whole JSON answer is parsed into T with the application's Gson builder.
 */
public class MapGsonRequest<T> extends Request<T> {

    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final Map<String, String> params;

    public MapGsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
            Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map means no custom headers, so Volley's defaults are used.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /** The part of the answer that holds T: here the whole body. */
    protected String select(String json) {
        return json;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A new Gson is created from the shared builder for each response, so later changes to
            // the builder apply to later parses.
            return Response.success(MyTransportApplication.getInstance().getGsonBuilder().create().fromJson(select(json), clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Catching Exception turns a charset, select or Gson failure into a ParseError, which
            // is delivered to the error listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }
}
