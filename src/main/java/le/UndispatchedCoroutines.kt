/*
 * Starts suspend blocks directly in the calling thread instead of going through a dispatcher, then
 * routes the outcome to the caller. startCoroutineUndispatched hands any immediate value or
 * exception to the completion continuation. runUndispatchedResult settles a ScopeCoroutine's
 * state, then returns the value, rethrows the failure or reports suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package le

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resumeWithException

/**
 * Runs the block in the current thread with the completion's thread context applied
 * and resumes the completion directly if the block did not suspend.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // The probe may wrap the completion for debugging, so the wrapped continuation is the one
    // started and resumed.
    val actualCompletion = probeCoroutineCreated(completion)
    val v = try {
        val context = completion.context
        // The context's thread-local elements are installed only while the block runs its
        // synchronous part; finally restores them even if the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A throw during the synchronous part is delivered to the completion rather than to the
        // caller.
        actualCompletion.resumeWithException(e)
        return
    }
    // On suspension the block resumes the completion itself later, so resuming here would complete
    // it twice.
    if (v===COROUTINE_SUSPENDED) return
    actualCompletion.resumeWith(Result.success(v as T))
}

/**
 * Runs the block in the current thread and returns its unboxed result, or
 * COROUTINE_SUSPENDED when it suspended or still waits for its children.
 */
internal fun <T, R> ScopeCoroutine<in T>.runUndispatchedResult(
        receiver: R,
        block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception lets makeCompletingOnce treat it like any exceptional result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // The block has returned but child jobs are still running, so the caller must wait as if
    // suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val continuation = uCont
        // When stack-trace recovery is on and the continuation exposes stack frames, the exception
        // is rebuilt to include the caller's frames.
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) recoverFromStackFrame(cause, continuation) else cause
    }
    return state.unboxState()
}
