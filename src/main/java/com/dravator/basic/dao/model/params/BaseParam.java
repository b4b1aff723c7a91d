package com.dravator.basic.dao.model.params;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Base of the request parameter beans. The maps hold the bean's own fields (those of the subclass
 * and of every class between it and this one), keyed by field name, with each value as
 * String.valueOf. Static and transient fields are left out.
 */
public class BaseParam {

    /**
     * A field whose value is null is put in as "".
     */
    public HashMap<String, String> getMap() {
        return toMap(true);
    }

    /**
     * A field whose value is null is left out.
     */
    public HashMap<String, String> getMapNotNull() {
        return toMap(false);
    }

    private HashMap<String, String> toMap(boolean keepNull) {
        HashMap<String, String> map = new HashMap<>();
        HashSet<String> seen = new HashSet<>();
        for (Class<?> c = getClass(); c != null && c != BaseParam.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // A subclass field hides one of the same name further up.
                if (!seen.add(field.getName())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                } else if (keepNull) {
                    map.put(field.getName(), "");
                }
            }
        }
        return map;
    }
}
