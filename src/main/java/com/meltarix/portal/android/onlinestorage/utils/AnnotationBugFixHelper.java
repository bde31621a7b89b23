/*
 * Creating a DummyJsonProperty makes the runtime load that class and the JsonProperty interface it
 * implements. The object is thrown away at once, and its members only return fixed empty, zero,
 * false or null values.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Annotation;

/**
 * Instantiates a {@link JsonProperty} implementation so that the annotation classes get loaded
 * on the calling thread.
 */
public class AnnotationBugFixHelper {

    /**
     * The private constructor leaves the static method as the only entry point.
     */
    private AnnotationBugFixHelper() {
    }

    public static void loadAnnotationClasses() {
        // The instance is not stored, so only the class loading caused by new has an effect; later
        // calls merely create another short-lived object.
        new DummyJsonProperty();
    }

    public static class DummyJsonProperty implements JsonProperty {

        @Override
        public String namespace() {
            return "";
        }

        @Override
        public Access access() {
            return null;
        }

        @Override
        public Class<? extends Annotation> annotationType() {
            return null;
        }

        @Override
        public String defaultValue() {
            return null;
        }

        @Override
        public int index() {
            return 0;
        }

        @Override
        public boolean required() {
            return false;
        }

        @Override
        public String value() {
            return null;
        }
    }
}
