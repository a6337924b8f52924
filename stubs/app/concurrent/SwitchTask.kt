// Stand-in for Firebase Realtime Database internals (renamed): the repo task under its other name.
package app.concurrent

typealias SwitchTask = sync.QueryTask
