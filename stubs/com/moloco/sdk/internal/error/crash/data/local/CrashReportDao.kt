// Stand-in for the Moloco SDK's Room DAO of stored crash reports (CrashReportDao): the type its crash database hands out.
package com.moloco.sdk.internal.error.crash.data.local

interface CrashReportDao
