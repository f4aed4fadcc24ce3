// Stand-in for okserver's task executor (OkGo's okserver is not served by any registry): holds its all-tasks-ended listener type.
package com.lzy.okserver.task;

/**
 * Unlike okserver's XExecutor, which is a thread-pool executor, this class cannot be created and
 * only holds the listener type.
 */
public final class XExecutor {

    private XExecutor() {
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
