/*
 * Process-wide key-value holder that combines a synchronized in-memory cache with a Properties
 * lookup. getOrLoad checks the cache first; on a miss it reads a JSON value from AppPreferences
 * and caches whatever it finds. The Properties object must be supplied through setProperties
 * before getProperty is used.
 */
package com.evvavio.app.ui.services;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ServiceRegistry {

    private Properties properties;
    /**
     * Each single get, put or remove is synchronized, but sequences such as getOrLoad's
     * check-then-put are not atomic as a whole.
     */
    private Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public Map<String, Object> getCache() {
        // Returns the live map, not a copy; iterating it needs a block synchronized on the map, as
        // Collections.synchronizedMap requires.
        return cache;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCached(String key) {
        return (T) cache.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrLoad(String key, Class<T> type) {
        Object object = getCached(key);
        // A null from preferences is not cached, so a key missing from both places is looked up in
        // preferences again on every call.
        if (object == null) {
            object = AppPreferences.getJsonValue(key, type);
            if (object != null) {
                put(key, object);
            }
        }
        return (T) object;
    }

    public String getCachedString(String key) {
        // Callers must use this only for keys holding String values, because any other type makes
        // the cast throw ClassCastException.
        return (String) cache.get(key);
    }

    public void put(String key, Object value) {
        this.cache.put(key, value);
    }

    public void remove(String key) {
        this.cache.remove(key);
    }

    public void clear() {
        this.cache.clear();
    }
}
