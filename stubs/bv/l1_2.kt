// Stand-in for kotlinx-coroutines under its shortened name: a job.
package bv

typealias l1_2 = kotlinx.coroutines.Job
