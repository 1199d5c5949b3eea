/*
 * Stand-in for the crash reporter's no-op breadcrumb source (breadcrumbs.NoOpBreadcrumbProvider),
 * which no registry serves. It produces no breadcrumbs, so registered listeners are dropped.
 */
package breadcrumbs;

public class NoOpBreadcrumbProvider implements BreadcrumbProvider {
    @Override
    public void registerBreadcrumbListener(BreadcrumbListener listener) {
    }
}
