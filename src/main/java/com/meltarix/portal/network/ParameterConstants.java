/*
 * Declares an empty class with no fields or methods.
 */
package com.meltarix.portal.network;

public class ParameterConstants {
}
