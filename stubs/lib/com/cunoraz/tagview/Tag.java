/*
 * Stand-in for Cutta TagView's Tag (com.github.Cutta:TagView is served by no registry): one
 * label of a TagView, with its id, corner radius and colours.
 */
package com.cunoraz.tagview;

public class Tag {
    public int id;
    public String text;
    public float radius = 100f;
    public int tagTextColor = 0xFFFFFFFF;
    public int layoutColor = 0xFFAED374;
    public int layoutColorPress = 0xFF88363A;

    public Tag(String text) {
        this.text = text;
    }
}
