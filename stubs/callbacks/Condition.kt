// Alias: the predicate type under this name is the app's own app.functional.ValuePredicate.
package callbacks

typealias Condition<T> = app.functional.ValuePredicate<T>
