// Stand-in for Firebase components (com.google.firebase:firebase-components) under a renamed name: a component handed out by a deferred provider.
package app.components

interface ProvidedComponent
