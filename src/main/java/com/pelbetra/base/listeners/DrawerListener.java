package com.pelbetra.base.listeners;

/**
 * Implemented by the activity owning the drawers, so that its fragments can open and close them.
 */
public interface DrawerListener {

    /**
     * @param status true to open, false to close
     * @param side   the drawer's gravity, e.g. Gravity.START or GravityCompat.END
     */
    void drawerVisibility(boolean status, int side);
}
