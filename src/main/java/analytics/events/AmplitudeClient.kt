package analytics.events

import android.app.Application

/** The Amplitude client of this application, built on first use. */
val Application.amplitude: pb.a_2
    get() = pb.a_2.get(this)
