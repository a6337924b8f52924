// Stand-in for a minified ktor-io source reader type (streams.SourceReader) that only i1_2's kind-20 constructor names.
package streams

open class SourceReader
