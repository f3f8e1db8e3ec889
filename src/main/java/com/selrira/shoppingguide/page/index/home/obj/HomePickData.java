/*
 * Has only getters, so Gson fills it; ComponentsTest builds one by round-tripping a map whose keys
 * match the two field names.
 */
package com.selrira.shoppingguide.page.index.home.obj;

/**
 * One module of the home page's pick list: its title and its data as a JSON string.
 */
public class HomePickData {
    private String moduleTitle;
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
