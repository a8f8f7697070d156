/*
 * P is the task's parameter type and R its result type.
 */
package unnamed;

/**
 * Runs a task's work off the caller's thread and hands the result back on it.
 */
public interface TaskRunner<P, R> {
    void execute(BackgroundTask<P, R> task, P[] params);
}
