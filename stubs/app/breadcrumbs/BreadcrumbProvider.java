/*
 * Stand-in for the crash reporter's breadcrumb source (breadcrumbs.BreadcrumbProvider), which no
 * registry serves. Listeners registered with it receive the breadcrumbs it produces.
 */
package breadcrumbs;

public interface BreadcrumbProvider {
    void registerBreadcrumbListener(BreadcrumbListener listener);
}
