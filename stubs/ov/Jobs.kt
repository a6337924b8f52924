// Stand-in for kotlinx-coroutines under another build's shortened names (ov): a job with an optional parent (f2_2) and a coroutine scope (c0_2).
package ov

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class f2_2(parent: Job?) : CompletableJob by Job(parent)

interface c0_2 : CoroutineScope
