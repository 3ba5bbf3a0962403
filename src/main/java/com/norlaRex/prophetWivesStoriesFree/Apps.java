/*
 * Stores one list entry's name, icon and URL in fields and answers map lookups from them:
 * get("name") returns name, "icon" returns icon, "url" returns url, and any other key returns
 * null, whatever the underlying map holds.
 */
package com.norlaRex.prophetWivesStoriesFree;

import java.util.HashMap;

public class Apps extends HashMap<String, String> {
    public static String KEY_NAME = "name";
    public static String KEY_ICON = "icon";
    public static String KEY_URL = "url";
    private static final long serialVersionUID = 12872473L;
    public String name, icon, url;

    /**
     * Used to save keys-value pair for each list items.
     */
    public Apps(String name, String icon, String url) {
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    @Override
    public String get(Object key) {

        return KEY_NAME.equals(key) ? name : KEY_ICON.equals(key) ? icon
                : KEY_URL.equals(key) ? url : null;
    }
}
