// Stand-in for the Moloco SDK's client-metrics recorder (acm.recorder.MetricsRecorder): the type its metrics gate is built with.
package com.moloco.sdk.acm.recorder

class MetricsRecorder
