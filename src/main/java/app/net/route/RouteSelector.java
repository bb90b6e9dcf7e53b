/*
 * Works out once, in the constructor, which proxies an address may be reached through, then tracks
 * progress through them with nextProxyIndex. The address's explicit proxy is used alone when set;
 * otherwise a URI with no host gets NO_PROXY; otherwise address.h selects proxies for the URI,
 * with NO_PROXY as the fallback when that gives null or empty. hasNextRoute stays true while
 * proxies remain or postponed routes are waiting. Selection hands out a fixed route list in order.
 */
package app.net.route;

import fa.c0_2;
import fa.q_2;
import fa.s;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Selects the proxies, and from them the routes, used to connect to an address.
 */
public final class RouteSelector {
    @NotNull
    public final fa.a_2 address;

    @NotNull
    public final RouteDatabase routeDatabase;

    @NotNull
    public final fa.e_2 call;

    @NotNull
    public final q_2 eventListener;

    @NotNull
    public List<? extends Proxy> proxies;
    /**
     * Index of the next proxy to try; hasNextProxy compares it with the size of proxies.
     */
    public int nextProxyIndex;
    @NotNull
    public List<? extends InetSocketAddress> inetSocketAddresses;
    @NotNull
    public final ArrayList postponedRoutes;

    /**
     * A list of routes handed out one after another.
     */
    public static final class Selection {
        @NotNull
        public final List<c0_2> routes;
        /**
         * Starts at 0 and goes up by one for each route that next() hands out.
         */
        public int nextIndex;

        public Selection(@NotNull List<c0_2> list) {
            this.routes = list;
        }

        public final boolean hasNext() {
            return this.nextIndex < this.routes.size();
        }

        @NotNull
        public final c0_2 next() {
            // Calling next() after the last route throws NoSuchElementException instead of reading
            // past the end.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            List<c0_2> list = this.routes;
            int i = this.nextIndex;
            this.nextIndex = i + 1;
            return list.get(i);
        }
    }

    public RouteSelector(@NotNull fa.a_2 address, @NotNull RouteDatabase routeDatabase, @NotNull fa.e_2 call, @NotNull q_2 eventListener) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(routeDatabase, "routeDatabase");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // Both lists start as the empty list so that the fields are non-null before proxies is
        // computed below.
        EmptyList emptyList = EmptyList.INSTANCE;
        this.proxies = emptyList;
        this.inetSocketAddresses = emptyList;
        this.postponedRoutes = new ArrayList();
        s url = address.i;
        Proxy proxy = address.g;
        Intrinsics.checkNotNullParameter(url, "url");
        List proxiesOrNull;
        // An explicit proxy on the address wins, and the selector is not consulted.
        if (proxy != null) {
            proxiesOrNull = kotlin.collections.CollectionsKt.listOf(proxy);
        } else {
            URI i = url.i();
            // For a URI without a host the selector is skipped, and the list holds only
            // Proxy.NO_PROXY.
            if (i.getHost() == null) {
                proxiesOrNull = ga.c_2.l(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> select = address.h.select(i);
                // A null or empty selector result also falls back to a NO_PROXY list.
                if (select != null && !select.isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(select, "proxiesOrNull");
                    proxiesOrNull = ga.c_2.x(select);
                } else {
                    proxiesOrNull = ga.c_2.l(new Proxy[]{Proxy.NO_PROXY});
                }
            }
        }
        this.proxies = proxiesOrNull;
        this.nextProxyIndex = 0;
    }

    public final boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }

    public final boolean hasNextRoute() {
        if (!hasNextProxy()) {
            // Once the proxies run out, postponed routes still count as remaining routes.
            if (!this.postponedRoutes.isEmpty()) {
                return true;
            }
            return false;
        }
        return true;
    }
}
