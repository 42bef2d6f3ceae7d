/*
 * Wraps the cold-call list; Entry starts empty, and ColdCallListDeserializer replaces it through
 * setEntry.
 */
package com.talbenor.mytransport.data.coldcall;

import java.util.ArrayList;
import java.util.List;

public class ColdCallList {
    List<ColdCall> Entry = new ArrayList();

    public List<ColdCall> getEntry() {
        return this.Entry;
    }

    public void setEntry(List<ColdCall> list) {
        this.Entry = list;
    }
}
