/*
 * Declares an empty class with no fields or methods.
 */
package com.bradavan.socket.utils;

public class EnvironmentTool {
}
