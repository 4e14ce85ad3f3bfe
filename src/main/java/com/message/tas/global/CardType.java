/*
 * Maps each card kind to the int carried in the request; getValue gives 1 for Card, the only
 * constant.
 */
package com.message.tas.global;

/**
 * Kind of bank card sent as BankCardType in a sign request.
 */
public enum CardType {
    Card(1);

    private final int value;

    CardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
