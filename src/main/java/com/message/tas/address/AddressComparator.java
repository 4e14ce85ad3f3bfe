/*
 * Used to sort CachedAddress entries by getBalance, highest first.
 */
package com.message.tas.address;

import java.util.Comparator;

/**
 * Orders the addresses of one service type: the one with the most free places first.
 */
class AddressComparator implements Comparator {
    final ServiceUrlCache cache;

    AddressComparator(ServiceUrlCache cache) {
        this.cache = cache;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped to reverse the order: for balances 5 and 2 the result is
        // negative, so 5 sorts first. Items that are not CachedAddress throw ClassCastException.
        return ((CachedAddress) second).getBalance().compareTo(((CachedAddress) first).getBalance());
    }
}
