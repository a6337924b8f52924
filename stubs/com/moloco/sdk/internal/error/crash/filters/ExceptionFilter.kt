// Stand-in for the Moloco SDK's crash exception filter type (crash.filters.ExceptionFilter).
package com.moloco.sdk.internal.error.crash.filters

interface ExceptionFilter
