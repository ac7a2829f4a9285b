package com.torriza.me.rtfi.data;

import com.torriza.me.rtfi.model.DayTask;
import com.torriza.me.rtfi.model.Todo;

/**
 * Each method is annotated so TransactionHandler wraps it in a Realm transaction when it is called
 * through the proxy.
 */
public interface TodoOperations {

    @Transactional
    void markDone(Todo todo);

    @Transactional
    void deleteTodo(Todo todo);

    @Transactional
    void deleteDone(boolean isDone);

    @Transactional
    void insertTodo(Todo todo);

    @Transactional
    void updatePosition(Todo todo, int position);

    @Transactional
    void saveDayTask(DayTask dayTask);
}
