// Stand-in for a second ad SDK's copy of the Open Measurement JSON helpers (renamed): the same work as adjson.AdJson.
package omjson

typealias MeasurementJson = adjson.AdJson
