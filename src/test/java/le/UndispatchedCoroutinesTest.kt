/*
 * Tests the undispatched start helpers. The suppression lets the test build kotlinx's internal
 * ScopeCoroutine. A Recorder continuation stands in as the completion and keeps whatever result it
 * is given. The startCoroutineUndispatched tests check that the block runs at once on the calling
 * thread with its context elements set, that a failure comes back as a failed result, and that a
 * suspended block finishes only when resumed later. The runUndispatchedResult tests check that it
 * returns the value directly, rethrows a failure, and returns COROUTINE_SUSPENDED when the block
 * suspends or leaves a child job running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package le

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class UndispatchedCoroutinesTest {
    /** A continuation that keeps what it was resumed with. */
    private class Recorder<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        /**
         * Stays null until the coroutine completes, so a null here after starting means the block
         * is still suspended.
         */
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) { this.result = result }
    }

    /**
     * asContextElement binds this ThreadLocal into the context, so reading it inside and after the
     * block shows where the value was set.
     */
    private val local = ThreadLocal<String>()

    @Test
    fun startCoroutineUndispatchedRunsInCallingThreadWithContextAndResumesCompletion() {
        val caller = Thread.currentThread()
        val done = Recorder<String>(local.asContextElement("inside"))
        // With argument "ran", the same thread and the element's value, the block yields "ran true
        // inside".
        val block: suspend (String) -> String = { "$it ${Thread.currentThread() === caller} ${local.get()}" }
        block.startCoroutineUndispatched("ran", done)
        assertEquals("ran true inside", done.result!!.getOrThrow())
        // Null again after the block, so the element restored the thread's previous value.
        assertNull(local.get())

        val failed = Recorder<String>()
        val failing: suspend (Unit) -> String = { throw IllegalStateException("boom") }
        // The exception reaches the completion as a failed Result and is not thrown to the caller.
        failing.startCoroutineUndispatched(Unit, failed)
        assertEquals("boom", failed.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun startCoroutineUndispatchedLeavesSuspendedBlockToResumeLater() {
        var pending: Continuation<String>? = null
        val done = Recorder<String>()
        // The block saves its continuation and returns the suspension marker, so it has truly
        // suspended.
        val block: suspend (Unit) -> String = { suspendCoroutineUninterceptedOrReturn { pending = it; COROUTINE_SUSPENDED } }
        block.startCoroutineUndispatched(Unit, done)
        assertNull(done.result)
        // Resuming the saved continuation finishes the block, which passes "later" on to done.
        pending!!.resumeWith(Result.success("later"))
        assertEquals("later", done.result!!.getOrThrow())
    }

    @Test
    fun runUndispatchedResultReturnsValueOrRethrows() {
        assertEquals(42, ScopeCoroutine(EmptyCoroutineContext, Recorder<Int>()).runUndispatchedResult(Unit) { 42 })
        val e = assertThrows(IllegalStateException::class.java) {
            ScopeCoroutine(EmptyCoroutineContext, Recorder<Int>()).runUndispatchedResult(Unit) { throw IllegalStateException("boom") }
        }
        assertEquals("boom", e.message)
    }

    @Test
    fun runUndispatchedResultReportsSuspensionAndWaitingChildren() {
        // The block suspends and never resumes, so the marker itself comes back instead of a
        // value.
        val suspended = ScopeCoroutine(EmptyCoroutineContext, Recorder<Int>())
            .runUndispatchedResult(Unit) { suspendCoroutineUninterceptedOrReturn<Int> { COROUTINE_SUSPENDED } }
        assertSame(COROUTINE_SUSPENDED, suspended)

        // The block returns while a child job still runs: the caller is told to wait, and gets the
        // value once the child ends.
        val caller = Recorder<Int>()
        // Job(parent) makes a child of the scope's job, so the scope cannot finish while that
        // child is active.
        var child: CompletableJob? = null
        val waiting = ScopeCoroutine(EmptyCoroutineContext, caller)
            .runUndispatchedResult(Unit) { child = Job(coroutineContext[Job]); 7 }
        assertSame(COROUTINE_SUSPENDED, waiting)
        assertNull(caller.result)
        // Completing the child lets the scope finish, and the block's 7 is delivered to caller.
        child!!.complete()
        assertEquals(7, caller.result!!.getOrThrow())
    }
}
