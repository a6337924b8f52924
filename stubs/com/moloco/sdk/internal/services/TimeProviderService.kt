// Stand-in for the Moloco SDK's time provider service type (services.TimeProviderService).
package com.moloco.sdk.internal.services

interface TimeProviderService
