// Stand-in for a minified kotlinx-coroutines Flow type (renamed) handed to the ad renderer's composable.
package flows

interface RenderFlow : DataFlow
