package com.brilabex.garvivo.common.api;

/**
 * Common base class for all request objects
 */
public abstract class RequestBase {
}
