/*
 * Periodic task over a connection pool. It counts in-use and idle connections, drops the
 * connection idle longest once limits are passed, and returns how long to wait before the next
 * run. All state lives in the pool: the list e, the keep-alive read from pool.b, and pool.a, which
 * the idle count is checked against.
 */
package app.net.route;

import java.net.Socket;
import java.util.Iterator;

import app.net.route.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class IdleConnectionCleaner extends ia.a_2 {
    public final g_2 connectionPool;

    public IdleConnectionCleaner(g_2 pool, String name) {
        super(name, true);
        this.connectionPool = pool;
    }

    /**
     * Evicts the connection that has been idle the longest once it is idle for too long or too many
     * connections are idle. Returns the nanoseconds to wait before the next run, or -1 when nothing is pooled.
     */
    @Override
    public final long a() {
        g_2 pool = this.connectionPool;
        long nanoTime = System.nanoTime();
        Iterator it = pool.e.iterator();
        // Starts at Long.MIN_VALUE so that the first idle connection always becomes the candidate.
        long longestIdleDurationNs = Long.MIN_VALUE;
        int inUseConnectionCount = 0;
        okhttp3.internal.connection.a_2 longestIdleConnection = null;
        int idleConnectionCount = 0;
        while (it.hasNext()) {
            okhttp3.internal.connection.a_2 connection = (okhttp3.internal.connection.a_2) it.next();
            Intrinsics.checkNotNullExpressionValue(connection, "connection");
            synchronized (connection) {
                // Each connection is checked under its own lock; a positive count from pool.b
                // marks it in use, and anything else marks it idle.
                if (pool.b(connection, nanoTime) > 0) {
                    inUseConnectionCount++;
                } else {
                    idleConnectionCount++;
                    long idleDurationNs = nanoTime - connection.q;
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleConnection = connection;
                        longestIdleDurationNs = idleDurationNs;
                    }
                }
            }
        }
        long keepAliveDurationNs = pool.b;
        // Nothing is removed while the longest idle time is under keep-alive and the idle count
        // stays within pool.a. Example: with a keep-alive of 300 s, a longest idle time of 120 s
        // and one idle connection, the method returns 180 s in nanoseconds.
        if (longestIdleDurationNs < keepAliveDurationNs && idleConnectionCount <= pool.a) {
            if (idleConnectionCount > 0) {
                return keepAliveDurationNs - longestIdleDurationNs;
            }
            // An empty pool gives -1; a pool with only busy connections gives a full keep-alive
            // wait.
            if (inUseConnectionCount <= 0) {
                return -1;
            }
            return keepAliveDurationNs;
        }
        Intrinsics.checkNotNull(longestIdleConnection);
        synchronized (longestIdleConnection) {
            // Rechecks under the lock that p is still empty and that the idle start q is
            // unchanged; if either changed since the scan, it returns 0 so the pool is scanned
            // again at once.
            if (longestIdleConnection.p.isEmpty() && longestIdleConnection.q + longestIdleDurationNs == nanoTime) {
                longestIdleConnection.j = true;
                pool.e.remove(longestIdleConnection);
            } else {
                return 0;
            }
        }
        // The socket is handed to ga.c_2.e only after the connection lock is released.
        Socket socket = longestIdleConnection.d;
        Intrinsics.checkNotNull(socket);
        ga.c_2.e(socket);
        if (pool.e.isEmpty()) {
            pool.c.a();
            return 0;
        }
        return 0;
    }
}
