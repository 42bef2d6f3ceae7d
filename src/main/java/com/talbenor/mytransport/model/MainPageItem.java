/*
 * An immutable entry of the main menu grid: a label, two resource ids, and whether its tile is
 * enabled. MainMenuTest reads the entries through isEnabled and getName.
 */
package com.talbenor.mytransport.model;

public class MainPageItem {

    private String name;

    private int imageResource, backgroundResource;

    private boolean enabled;

    public MainPageItem(String name, int imageResource, int backgroundResource, boolean enabled) {
        this.name = name;
        this.imageResource = imageResource;
        this.backgroundResource = backgroundResource;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
