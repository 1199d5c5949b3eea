/*
 * One shared publisher: post feeds it any object, and ofType derives a stream of T from it.
 */
package db

import be.a_2
import nd.b_2

object EventBus {
    private val publisher = a_2.u<Any>()

    fun <T: Any> ofType(eventType: Class<T>): b_2<T> {
        return publisher.n<T>(eventType)
    }

    fun post(event: Any) {
        return publisher.e(event)
    }
}
