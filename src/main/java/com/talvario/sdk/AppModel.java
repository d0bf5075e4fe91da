package com.talvario.sdk;

/**
 * A model whose server requests go through a task scheduler.
 */
public interface AppModel {
    TaskScheduler getTaskScheduler();
}
