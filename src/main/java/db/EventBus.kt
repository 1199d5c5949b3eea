/*
 * One shared publisher: post feeds it any object, and ofType derives a stream of T from it.
 */
package db

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {
    private val publisher = PublishSubject.create<Any>()

    fun <T: Any> ofType(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }

    fun post(event: Any) {
        return publisher.onNext(event)
    }
}
