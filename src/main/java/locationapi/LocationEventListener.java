/*
 * Listener for location events; OwnerListener only checks that the listener it is handed has this
 * type.
 */
package locationapi;

public interface LocationEventListener {
}
