package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

public final class TaskQueue
{
  private static TaskQueue instance = new TaskQueue();
  Thread thread = null;
  LinkedList<Runnable> tasks = new LinkedList<>();

  public static TaskQueue getInstance()
  {
    return instance;
  }

  // Queues the task and starts a worker thread if none is running
  public final synchronized void post(Runnable task)
  {
    this.tasks.add(task);
    // A worker is started only while the thread field is null; a post made while it is set just
    // appends to the list and starts nothing.
    if (this.thread == null)
    {
      this.thread = new Thread(new TaskWorker(this));
      this.thread.start();
    }
  }
}
