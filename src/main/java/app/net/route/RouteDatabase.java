/*
 * Holds one raw, insertion-ordered set, failedRoutes, which each instance creates empty and never
 * reassigns.
 */
package app.net.route;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

public final class RouteDatabase {
    @NotNull
    public final LinkedHashSet failedRoutes = new LinkedHashSet<>();
}
