/*
 * Response carrying the cold-call list, which starts as an empty ColdCallList before
 * deserialization fills it.
 */
package com.talbenor.mytransport.data.coldcall;

import com.talbenor.mytransport.data.ConvergysResponse;

public class ColdCallResponse extends ConvergysResponse {
    ColdCallList Entrys = new ColdCallList();

    public ColdCallList getEntrys() {
        return this.Entrys;
    }
}
