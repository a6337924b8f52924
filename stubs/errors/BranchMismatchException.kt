// Stand-in for Kotlin's NoWhenBranchMatchedException (renamed).
package errors

class BranchMismatchException : RuntimeException()
