package com.alipay.apmobilesecuritysdk.f;

/**
 * TaskQueue 的工作线程：按顺序执行队列中的任务；队列为空时清空 TaskQueue.thread 并结束，
 * 之后的 post 会重新启动一个工作线程。
 */
final class TaskWorker implements Runnable
{
  private final TaskQueue queue;

  TaskWorker(TaskQueue queue)
  {
    this.queue = queue;
  }

  public final void run()
  {
    while (true)
    {
      Runnable task;
      // Taking a task and clearing the thread field happen under the queue's lock, so a post
      // either lands in the list before the worker looks, or finds the field null and starts one.
      synchronized (this.queue)
      {
        if (this.queue.tasks.isEmpty())
        {
          this.queue.thread = null;
          return;
        }
        task = this.queue.tasks.removeFirst();
      }
      // Runs outside the lock so a long task never blocks posting; tasks still run one at a time,
      // in order.
      task.run();
    }
  }
}
