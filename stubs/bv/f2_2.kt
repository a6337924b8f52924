// Stand-in for kotlinx-coroutines under its shortened name: a job.
package bv

typealias f2_2 = kotlinx.coroutines.Job
