package push

/** The push-token keeper under the name the logout task casts it to. */
typealias TokenManager = push.messaging.FcmTokenRegistrar
