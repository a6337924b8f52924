// Stand-in for a second ad SDK's copy of the Open Measurement publisher tasks (renamed): the same tasks as adpublish.
package ompublish

typealias HiddenMeasurementTask = adpublish.HiddenStateTask
typealias VisibleMeasurementTask = adpublish.VisibleStateTask
typealias EmptyMeasurementTask = adpublish.EmptyStateTask
