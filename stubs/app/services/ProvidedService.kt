// Stand-in for Firebase components (com.google.firebase:firebase-components) under a renamed name: a service handed out by a deferred provider.
package app.services

interface ProvidedService
