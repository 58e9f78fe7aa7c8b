/*
 * Holds a listener c and an executor, and submits an r built from itself and the task only when
 * the task's b() and c() are both false and c is still non-null.
 */
package com.google.android.gms.e;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class q<TResult> implements w<TResult> {
    @GuardedBy("mLock")
    c c;
    private final Executor a;
    final Object b = new Object();

    public q(Executor executor, c listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(g<TResult> task) {
        if (!task.b() && !task.c()) {
            // The lock is held only for the null check, so execute runs after it is released.
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            this.a.execute(new r(this, task));
        }
    }
}
