/*
 * Holds one ColdCallAdapter reference, which the cold-call row holders inherit and pass along.
 */
package com.talbenor.mytransport.adapter;

class AdapterRef {

    final ColdCallAdapter adapter;

    AdapterRef(ColdCallAdapter adapter) {
        this.adapter = adapter;
    }
}
