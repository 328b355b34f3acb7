/*
 * Per-worker task queue built from a 128-slot ring buffer, an extra lastScheduledTask slot, and a
 * count of blocking tasks (context mode 1) held in the ring. offerTask adds to the ring and
 * pollTask takes from it. trySteal is called on the stealing queue with the victim as argument: it
 * moves a blocking task out of the victim's ring, or the victim's last-scheduled task once it is
 * old enough, into the stealer's lastScheduledTask slot. Indices only grow and are masked with 127
 * to pick a slot, and their differences stay correct even when the int wraps around.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class,
            "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class,
            "blockingTasksInBuffer");
    /**
     * Has 128 slots, but offerTask allows at most 127 in use.
     */
    public final AtomicReferenceArray buffer = new AtomicReferenceArray<>(128);
    /**
     * Number of mode-1 tasks in the ring, updated by offerTask, pollTask and trySteal, and read by
     * stealers to skip scanning.
     */
    private volatile int blockingTasksInBuffer = 0;
    private volatile int consumerIndex = 0;
    private volatile int producerIndex = 0;
    private volatile Object lastScheduledTask = null;

    public final Task offerTask(Task task) {
        // Holds at most 127 tasks; when full the task is handed back for the caller to place
        // elsewhere, and is not counted.
        if (producerIndex - consumerIndex == 127) {
            return task;
        }
        SchedulerTask schedulerTask = task.context;
        if (schedulerTask.mode == 1) {
            BLOCKING_TASKS_UPDATER.incrementAndGet(this);
        }
        int producer = producerIndex;
        // For example, producerIndex 130 maps to slot 2.
        int slot = producer & 127;
        // A consumer may already have advanced consumerIndex without yet clearing the slot, so the
        // producer yields until the slot becomes empty.
        while (buffer.get(slot) != null) {
            Thread.yield();
        }
        buffer.lazySet(slot, task);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    public final Task pollTask() {
        while (true) {
            int consumer = consumerIndex;
            // Equal indices mean the ring holds nothing to take.
            if (consumer - producerIndex == 0) {
                return null;
            }
            int slot = consumer & 127;
            if (CONSUMER_INDEX_UPDATER.compareAndSet(this, consumer, consumer + 1)) {
                Task task = (Task) buffer.getAndSet(slot, null);
                // A null slot means trySteal already took the task there; it clears slots without
                // moving consumerIndex. The index is still consumed, and the loop moves on to the
                // next one.
                if (task == null) {
                    continue;
                }
                SchedulerTask schedulerTask = task.context;
                if (schedulerTask.mode == 1) {
                    BLOCKING_TASKS_UPDATER.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    // Returns -1 after a task was stolen, -2 if there is nothing to steal,
    // otherwise the nanoseconds to wait before the last scheduled task may be stolen.
    public final long trySteal(WorkQueue queue) {
        // Takes a snapshot of the victim's indices and scans its ring from the oldest entry toward
        // the newest.
        int index = queue.consumerIndex;
        int end = queue.producerIndex;
        AtomicReferenceArray victimBuffer = queue.buffer;
        for (; index != end; index++) {
            int slot = index & 127;
            // Re-read on each step so the scan stops as soon as the victim has no blocking tasks
            // left.
            if (queue.blockingTasksInBuffer == 0) {
                break;
            }
            Task task = (Task) victimBuffer.get(slot);
            if (task != null && task.context.mode == 1) {
                // Retries the clear while the slot still holds this task; if another thread took
                // it first, the scan continues.
                do {
                    if (victimBuffer.compareAndSet(slot, task, null)) {
                        BLOCKING_TASKS_UPDATER.decrementAndGet(queue);
                        // The stolen task becomes this queue's last-scheduled task, and any task
                        // it displaces is pushed into this queue's own ring.
                        Task previous = (Task) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, task);
                        if (previous != null) {
                            offerTask(previous);
                        }
                        return -1L;
                    }
                } while (victimBuffer.get(slot) == task);
            }
        }
        // Without a blocking task to take from the ring, only a blocking last-scheduled task may
        // be taken.
        return tryStealLastScheduled(queue, true);
    }

    /**
     * blockingOnly true allows stealing only a blocking task. Returns -1 on steal, -2 when none is
     * eligible, else the nanoseconds left to wait.
     */
    public final long tryStealLastScheduled(WorkQueue queue, boolean blockingOnly) {
        Task task;
        do {
            task = (Task) queue.lastScheduledTask;
            if (task == null) {
                return -2L;
            }
            if (!blockingOnly || task.context.mode == 1) {
                // getClass only raises a NullPointerException if timeSource is null; the time
                // itself comes from System.nanoTime.
                SchedulerConfig.timeSource.getClass();
                long age = System.nanoTime() - task.submissionTime;
                long stealDelay = SchedulerConfig.stealDelayNanos;
                // A task is stolen only once it has waited the full delay. With a delay of 100000
                // ns and an age of 30000 ns, the method returns 70000.
                if (age < stealDelay) {
                    return stealDelay - age;
                }
            } else {
                return -2L;
            }
        } while (!LAST_SCHEDULED_TASK_UPDATER.compareAndSet(queue, task, null));
        Task previous = (Task) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, task);
        if (previous != null) {
            offerTask(previous);
        }
        return -1L;
    }

    public final int size() {
        if (lastScheduledTask != null) {
            // Counts the ring plus one for an occupied last-scheduled slot; producer 10, consumer
            // 7 and a set slot give 4.
            return producerIndex - consumerIndex + 1;
        }
        return producerIndex - consumerIndex;
    }
}
