/*
 * Wraps a request in a field named Request, so Gson writes it as {"Request": {...}}.
 */
package com.talbenor.mytransport.data;

public class SuperConvergysRequest {
    final ConvergysRequest Request;

    public SuperConvergysRequest(ConvergysRequest request) {
        Request = request;
    }

    public ConvergysRequest getRequest() {
        return Request;
    }
}
