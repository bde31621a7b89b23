/*
 * Declares a class that javax.tools can treat as a Tool.
 */
package com.google.googlejavaformat.java;

import javax.tools.Tool;

public class GoogleJavaFormatTool implements Tool {
}
