/*
 * Declares a class usable as a java.util.spi.ToolProvider implementation.
 */
package com.google.googlejavaformat.java;

import java.util.spi.ToolProvider;

public class GoogleJavaFormatToolProvider implements ToolProvider {
}
