/*
 * An immutable passenger entry for a pick or drop: a name, an address and a name suffix, all set
 * once in the constructor.
 */
package com.talbenor.mytransport.model;

public class PickDropPassenger {

    private String name, address, nameSuffix;

    public PickDropPassenger(String name, String address, String nameSuffix) {
        this.name = name;
        this.address = address;
        this.nameSuffix = nameSuffix;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }
}
