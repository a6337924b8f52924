package ys

/** logging.Logger under the name the onboarding pages use. */
typealias Logger = logging.Logger
