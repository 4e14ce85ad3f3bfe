package com.sellatro.tas.fragment.widget;

/**
 * Told by the remembered-accounts drop-down (LoadingDialog) when a name is picked or deleted.
 */
public interface AccountListener {

    /** A remembered name was deleted; the form forgets it if it shows that name. */
    void clearAccountName(String name);

    /** A remembered name was picked. */
    void setAccountName(String name);
}
