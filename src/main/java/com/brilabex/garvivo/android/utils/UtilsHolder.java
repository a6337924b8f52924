/*
 * Empty class with no fields, methods or behavior.
 */
package com.brilabex.garvivo.android.utils;

public class UtilsHolder {}
