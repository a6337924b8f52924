// Alias: the consumer type CameraX-like code names here is the app's own app.functional.ValueConsumer.
package functional

typealias ValueConsumer<T> = app.functional.ValueConsumer<T>
