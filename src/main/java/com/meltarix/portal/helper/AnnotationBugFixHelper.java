/*
 * Creating one instance of a JsonProperty implementation makes the JVM load that implementing
 * class together with the Jackson JsonProperty interface it implements. Calling
 * loadAnnotationClasses early therefore has those classes loaded before any later code touches
 * them.
 */
package com.meltarix.portal.helper;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Annotation;

/**
 * Preloads Jackson annotation classes during application startup by instantiating a dummy
 * {@link com.fasterxml.jackson.annotation.JsonProperty} implementation.
 *
 * @see com.fasterxml.jackson.annotation.JsonProperty
 */
public class AnnotationBugFixHelper {

    private AnnotationBugFixHelper() {
    }

    public static void loadAnnotationClasses() {
        // The object is thrown away at once; only the class loading that creating it causes
        // matters.
        new DummyJsonProperty();
    }

    /**
     * Every member returns null, false, 0 or an empty string, so the instance carries no usable
     * annotation values.
     */
    public static class DummyJsonProperty implements JsonProperty {
        @Override
        public Class<? extends Annotation> annotationType() {
            return null;
        }

        @Override
        public String value() {
            return null;
        }

        @Override
        public boolean required() {
            return false;
        }

        @Override
        public int index() {
            return 0;
        }

        @Override
        public String defaultValue() {
            return null;
        }

        @Override
        public String namespace() {
            return "";
        }

        @Override
        public Access access() {
            return null;
        }
    }
}
