package app.analytics

/**
 * Where an analytics event handler comes from; handed to the handler as it is built.
 */
class AnalyticsSource
