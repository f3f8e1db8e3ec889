/*
 * Mutable carrier with no logic: every field starts null and each setter replaces one value.
 * Nothing checks which of the two field groups was filled, and an instance reused for a second
 * event keeps the first event's fields until they are overwritten.
 */
package com.selrira.shoppingguide.util.stat.track.event;

import java.util.Properties;

/**
 * One tracked event. Pages fill either the event fields (type, name, page name, route) or the
 * click fields (action, label, page, type of the jump); both carry properties.
 */
public class StatEvent {
    private String     eventType;
    private String     eventName;
    private String     pageName;
    private String     eventRoute;
    /**
     * Click group; nothing ties these to the event group, so one instance may carry both.
     */
    private String     action;
    private String     label;
    private String     page;
    private String     type;
    /**
     * Properties is a Hashtable, so null keys or values cannot be put into it. The getter hands
     * back this same object, so changes made through it change the event.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
