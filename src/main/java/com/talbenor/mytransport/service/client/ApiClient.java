package com.talbenor.mytransport.service.client;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysResponse;

public class ApiClient {

    public ConvergysResponse send(ConvergysRequest request, String url, Class<? extends ConvergysResponse> responseClass) {
        return null;
    }
}
