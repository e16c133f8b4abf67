/*
 * Holds a menu entry's translation key, target URL and external flag, all as public fields.
 */
package com.pelbetra.base.models;

/**
 * A custom entry of the community's side menu; its title is the translation of translationKey.
 */
public class MenuItem {

    public String translationKey;
    public String url;

    /**
     * Open outside the app.
     */
    public boolean external;
}
