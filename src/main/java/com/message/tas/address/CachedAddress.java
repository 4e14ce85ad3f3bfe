/*
 * A plain holder for one service address: its load figures, type, group and URI. It is filled
 * through setters, and getters exist only for the balance, group, type id and URI.
 */
package com.message.tas.address;

/**
 * A usable service address as ServiceUrlCache keeps it. Its group is the line group the address
 * serves, "0" for every line.
 */
public class CachedAddress {
    private String group;
    private String lastModify;
    /**
     * max and online are counts of places and both default to 0, which gives a balance of 0.
     */
    private int max;
    private int online;
    private String productContractCollection;
    private String serviceProvider;
    private String serviceTypeId;
    private String state;
    private String uri;
    private int userOnlines;

    /**
     * The free places: the maximum less the ones online.
     */
    public Integer getBalance() {
        // Computed on every call rather than stored, so it follows later setMax and setOnline
        // calls. For example, max 100 and online 37 give 63, and online above max gives a negative
        // value. The Integer return type lets AddressComparator call compareTo on it.
        return max - online;
    }

    public String getGroup() {
        return group;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public String getUri() {
        return uri;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setProductContractCollection(String productContractCollection) {
        this.productContractCollection = productContractCollection;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUserOnlines(int userOnlines) {
        this.userOnlines = userOnlines;
    }
}
