/*
 * Checks type filtering on the shared EventBus: a subscriber made with ofType sees only events of
 * that class, in posting order. Events of other classes, such as StopRequestEvent here, never
 * reach it.
 */
package db

import org.junit.Test

class EventBusTest {
    @Test
    fun subscriberByTypeReceivesOnlyItsTypeInOrder() {
        val mutes = EventBus.ofType(RingtoneMuteEvent::class.java).test()
        val cancels = EventBus.ofType(SessionCancelEvent::class.java).test()
        EventBus.post(RingtoneMuteEvent(true))
        EventBus.post(SessionCancelEvent(1L))
        EventBus.post(StopRequestEvent())
        EventBus.post(RingtoneMuteEvent(false))
        EventBus.post(SessionCancelEvent(2L))
        mutes.assertValues(RingtoneMuteEvent(true), RingtoneMuteEvent(false))
        cancels.assertValues(SessionCancelEvent(1L), SessionCancelEvent(2L))
    }
}
