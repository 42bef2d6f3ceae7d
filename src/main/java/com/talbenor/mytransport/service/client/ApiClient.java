package com.talbenor.mytransport.service.client;

import android.util.Log;

import com.android.volley.toolbox.RequestFuture;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysResponse;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {

    /**
     * Sends the request as the screens do and waits for the parsed response; null on failure.
     * Blocks, so it must be called off the main thread.
     */
    @SuppressWarnings("unchecked")
    public ConvergysResponse send(ConvergysRequest request, String url, Class<? extends ConvergysResponse> responseClass) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("xml", MyTransportApplication.serializeRequest(request));
        RequestFuture<ConvergysResponse> future = RequestFuture.newFuture();
        MyTransportApplication.getInstance().addToRequestQueue(new GsonRequest<ConvergysResponse>(url,
                (Class<ConvergysResponse>) responseClass, null, future, future, params), ApiClient.class.getSimpleName());
        try {
            return future.get();
        } catch (Exception e) {
            Log.e(ApiClient.class.getSimpleName(), e.getMessage(), e);
            return null;
        }
    }
}
