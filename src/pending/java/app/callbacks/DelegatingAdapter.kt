package app.callbacks


import video.Config
import video.StreamUpdateListener

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleViewModel
import com.brilabex.garvivo.android.onboarding.permissions.join.OpenDashboardEffect

import java.util.concurrent.atomic.AtomicBoolean

import recording.StreamHolder

import concurrency.ExecutorProvider
import container.Holder
import container.Item
import core.InputMapper
import functions.ForwardingLambda
import functions.MappingLambda
import futures.CompleterAttacher
import futures.FutureCompleter
import groups.GroupFunction
import groups.GroupListFunction
import debuglog.DebugLogger
import logging.LoggerType
import reactive.Callback
import app.functional.ValueConsumer
import app.functional.ValueMapper
import app.functional.ValuePredicate
import requests.Constants
import requests.Request
import requests.Response
import sources.ReactiveSource
import streams.ResultStream
import streams.ValueStream
import transforms.Transformer

import kotlin.Unit

// Wraps a target object; kind selects which callback behaviour is forwarded to it.
class DelegatingAdapter(val target: Any?, val kind: Int) : CompleterAttacher, InputMapper, Transformer, ValueConsumer, SuccessContinuation<Any?, Any?>, ValueMapper, ValuePredicate, Callback {
    /**
     * config is not stored. The holder becomes the target with kind 5, which selects the
     * stream-update branch of attachCompleter.
     */
    constructor(config: Config, holder: StreamHolder) : this(holder, 5)

    /**
     * Kind 0 needs a RequestCompleteListener target, and every other kind needs a StreamHolder.
     * The returned string serves only as a label.
     */
    override fun attachCompleter(p0: FutureCompleter): Any? {
        when(kind){
            0 -> {
                (target as RequestCompleteListener).completer = p0
                return "RequestCompleteListener[${target}]"
            }
            else -> {
                val holder = target as StreamHolder
                val hashCode: Int = p0.hashCode()
                // The tag value is the completer's hash code, the same number shown in hex in the
                // label. For example, hash 255 gives "...streamUpdate[0xff]".
                holder.session.options.tagMap.put("androidx.camera.video.VideoCapture.streamUpdate", hashCode)
                // The listener and the cancel runnable share this one flag instance, so both see
                // the same state.
                val alreadySet = AtomicBoolean(false)
                val listener = StreamUpdateListener(alreadySet, p0, holder)
                p0.addCancelListener(RunnableAdapter(alreadySet, holder, listener, 5), ExecutorProvider.executor())
                holder.session.addListener(listener)
                return String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    p0.hashCode()
                )
            }
        }
    }

    override fun run() {
        val viewModel = target as JoinCircleViewModel
        val loggerType = LoggerType.FL_DEBUG_LOGGER
        DebugLogger.logDebug("ScanQrInviteActivity setGroupsAndSwitch processSuccessfulLoginData success!")
        viewModel.effects.post(OpenDashboardEffect)
    }

    /**
     * Kind 22 invokes a MappingLambda and every other kind invokes a ForwardingLambda. The return
     * value is discarded.
     */
    override fun accept(p0: Any?) {
        when(kind){
            3 -> (target as ForwardingLambda).invoke(p0)
            4 -> (target as ForwardingLambda).invoke(p0)
            10 -> (target as ForwardingLambda).invoke(p0)
            13 -> (target as ForwardingLambda).invoke(p0)
            14 -> (target as ForwardingLambda).invoke(p0)
            21 -> (target as ForwardingLambda).invoke(p0)
            22 -> (target as MappingLambda).invoke(p0)
            else -> (target as ForwardingLambda).invoke(p0)
        }
    }

    /**
     * The request is cast but not used. The task completes with the target response, even when
     * that response is null.
     */
    override fun then(p0: Any?): Task<Any?> {
        val response = target as Response?
        val request = p0 as Request?
        val codes = Constants.codes
        return Tasks.forResult(response)
    }

    override fun apply(p0: Any?): ReactiveSource? {
        return (target as MappingLambda).invoke(p0) as ReactiveSource?
    }

    /**
     * All branches behave alike. The cast throws if the lambda returns null or a non-Boolean.
     */
    override fun test(p0: Any?): Boolean {
        return when(kind){
            11 -> (target as ForwardingLambda).invoke(p0) as Boolean
            23 -> (target as ForwardingLambda).invoke(p0) as Boolean
            else -> (target as ForwardingLambda).invoke(p0) as Boolean
        }
    }

    /**
     * Kind 2 checks that the target is a Holder and returns the item unchanged. Every other kind
     * invokes the target and casts its result to the type expected for that kind. Kinds not listed
     * use a ForwardingLambda that returns a ResultStream.
     */
    override fun transform(p0: Any?): Any? {
        return when(kind){
            2 -> {
                (target as Holder)
                p0 as Item?
            }
            7 -> (target as ForwardingLambda).invoke(p0) as ValueStream?
            9 -> (target as MappingLambda).invoke(p0) as ResultStream?
            12 -> (target as ForwardingLambda).invoke(p0) as MemberGroup?
            15 -> (target as ForwardingLambda).invoke(p0) as ResultStream?
            16 -> (target as ForwardingLambda).invoke(p0) as ResultStream?
            17 -> (target as MappingLambda).invoke(p0) as ResultStream?
            18 -> (target as ForwardingLambda).invoke(p0) as ResultStream?
            19 -> (target as MappingLambda).invoke(p0) as MemberGroup?
            20 -> (target as ForwardingLambda).invoke(p0) as ResultStream?
            26 -> (target as GroupFunction).invoke(p0) as ResultStream?
            27 -> (target as GroupListFunction).invoke(p0) as ResultStream?
            else -> (target as ForwardingLambda).invoke(p0) as ResultStream?
        }
    }
}
