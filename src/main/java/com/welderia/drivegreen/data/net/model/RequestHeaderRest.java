/*
 * Builds a header name-to-value map from a request object by reading every @HeaderName field
 * through reflection at construction time; getHeader then returns that map.
 */
package com.welderia.drivegreen.data.net.model;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RequestHeaderRest<T> {
    private Map<String, String> headerMap = new HashMap<>();

    public RequestHeaderRest(T requestObject) {
        this.setHeader(requestObject);
    }

    // Collects non-empty @HeaderName fields from the class and all its superclasses
    private void setHeader(T obj) {
        Class clazz = obj.getClass();

        do {
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                if (field.isAnnotationPresent(HeaderName.class)) {
                    HeaderName header = (HeaderName) field.getAnnotation(HeaderName.class);
                    String name = header.value();

                    try {
                        // A non-String annotated field throws a ClassCastException here, which is
                        // not caught; an inaccessible field is logged and skipped.
                        String value = (String) field.get(obj);
                        if (!TextUtils.isEmpty(value)) {
                            // Subclass fields are visited first, so if a superclass declares the
                            // same header name, its value overwrites the subclass one.
                            this.headerMap.put(name, value);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            clazz = clazz.getSuperclass();
        } while (clazz != null);

    }

    public Map<String, String> getHeader() {
        return this.headerMap;
    }
}
