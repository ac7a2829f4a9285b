package com.torriza.me.rtfi.holder;

import com.torriza.me.rtfi.model.Todo;

public class TodoEditHolder {
    private Todo todo;

    public void setTodo(Todo todo) {
        this.todo = todo;
    }
}
