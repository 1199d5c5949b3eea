/*
 * Stand-in for the crash reporter's breadcrumb listener (breadcrumbs.BreadcrumbListener), which no
 * registry serves. It receives each breadcrumb as text.
 */
package breadcrumbs;

public interface BreadcrumbListener {
    void onBreadcrumb(String breadcrumb);
}
