/*
 * Gson model for the configuration, nested as data, then custom_color, then a list of colour
 * strings; the field names match the JSON keys.
 */
package com.selrira.shoppingguide.model;

import java.util.List;

/**
 * The app's configuration, read with Gson.
 */
public class SystemDt {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Gson leaves any level null when its key is missing from the JSON, so readers check each
     * step, as GuideApplication.getCustomColor does.
     */
    public static class DataEntity {
        private CustomColorEntity custom_color;

        public CustomColorEntity getCustom_color() {
            return custom_color;
        }

        /**
         * Colours such as "#FF3A3A"; the first is the page's main colour.
         */
        public static class CustomColorEntity {
            private List<String> color;

            public List<String> getColor() {
                return color;
            }
        }
    }
}
