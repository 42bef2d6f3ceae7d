package com.talbenor.mytransport.volley;

import com.android.volley.Response;
import com.talbenor.mytransport.MyTransportApplication;

import java.util.Map;

/**
 * A POST of the given form params whose answer's "Response" object is parsed into T with the
 * application's Gson builder.
 */
public class GsonRequest<T> extends MapGsonRequest<T> {

    public GsonRequest(String url, Class<T> clazz, Map<String, String> headers,
            Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(Method.POST, url, clazz, headers, listener, errorListener, params);
    }

    @Override
    protected String select(String json) {
        return MyTransportApplication.extractResponse(json);
    }
}
