package com.torriza.me.rtfi.holder;

import com.torriza.me.rtfi.model.Todo;

public class TodoStore {
    private Todo todo;

    public Todo getTodo() {
        return todo;
    }

    public void setTodo(Todo todo) {
        this.todo = todo;
    }
}
