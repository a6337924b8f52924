/*
 * Empty abstract supertype for request models; it adds no JSON fields.
 */
package com.brilabex.garvivo.android.data.api

abstract class RequestBase
