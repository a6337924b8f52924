// Stand-in for kotlinx-coroutines' internal no-op flow collector (NopCollector) under the short name i1_2's else kind passes.
package flowinternal

object NoOpCollector
